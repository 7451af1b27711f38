/*
 * Drives the app end to end under Robolectric. Static helpers seed mySchedule and settings row 1
 * through MyDatabase, launch Main and wait for its background load. Each step opens the activity
 * that a screen has just started, using that screen's own intent. Results travel back only through
 * returnTo, which feeds a finished screen's code and data to its starter's onActivityResult. Each
 * test then checks both what the screens show, via counts and text, and the stored rows, via row.
 */
package View.EasyTodoListAdmob.SangGeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Class.EasyTodoListAdmob.SangGeon.AllData;
import Class.EasyTodoListAdmob.SangGeon.MyDatabase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's jobs from Main, the launcher, as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/* A day counted from today, as the app stores it: "yyyy MM dd" */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		// Locale.US keeps the digits ASCII in any device locale, so the string matches what
		// AddSchedule builds from ints.
		return new SimpleDateFormat("yyyy MM dd", Locale.US).format(c.getTime());
	}

	private static SQLiteDatabase db() {
		// Each call opens a new helper on the same schedule.db, so rows seeded here are the ones
		// the activities read. The first open runs onCreate, which inserts settings row 1.
		return new MyDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	private static void addTask(String content, int offset, int priority, int stype) {
		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("date", day(offset));
		values.put("priority", priority);
		values.put("stype", stype);
		// No id is given, so SQLite assigns the next rowid and insertion order sets the id order.
		// For example, b precedes c in the list-order test because of it.
		db().insert("mySchedule", null, values);
	}

	private static void setSetting(int islocked, String password, int inteval) {
		ContentValues values = new ContentValues();
		values.put("islocked", islocked);
		values.put("password", password);
		values.put("inteval", inteval);
		// Updates only row 1, the row MyDatabase.onCreate inserted; a null password is stored as
		// NULL.
		db().update("mySetting", values, "id = 1", null);
	}

	/* Each row of mySchedule with the given content, as "content|date|priority|stype" */
	private static String row(String content) {
		Cursor c = db().rawQuery("SELECT content, date, priority, stype FROM mySchedule WHERE content = ?", new String[] {content});
		// Reports only the first match; null means no row has this content, which the delete test
		// checks.
		String result = c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getInt(3) : null;
		c.close();
		return result;
	}

	/* Lets the loading thread finish and its message run, until the spinner is gone */
	private static void waitLoaded() throws InterruptedException {
		// 1000 rounds of 10 ms give the load about ten seconds.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog d = ShadowDialog.getLatestDialog();
			// Returns only once the latest dialog is a ProgressDialog that has been dismissed, so
			// a screen that shows no such dialog ends in the timeout.
			if (d instanceof ProgressDialog && !d.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("still loading");
	}

	private static Main launchMain() throws InterruptedException {
		// setup runs create through resume and makes the activity visible, so Main's load has
		// started before waitLoaded runs.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		waitLoaded();
		return main;
	}

	/* The counts Main shows for Now, Next, Completed, Passed */
	private static String counts(Main main) {
		ListView list = (ListView) main.findViewById(R.id.listviewMain);
		String result = "";
		// The first four adapter items are read in stype order, producing e.g. "Now 1, Next 1,
		// Completed 1, Passed 1".
		for (int i = 0; i < 4; i++) {
			AllData d = (AllData) list.getAdapter().getItem(i);
			result += d.getTitle() + " " + d.getCount() + (i < 3 ? ", " : "");
		}
		return result;
	}

	/* Opens the screen that the caller has just started, with the caller's intent */
	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes the recorded intent, so each started screen is opened
		// once; the class check fails at once if a different screen was started.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		// Building with the caller's intent gives the new screen the same extras, such as Login's
		// password or the calendar's year, month and date.
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/* Hands a finished screen's result back to the screen that started it */
	private static void returnTo(Activity to, Activity from) {
		assertTrue(from.isFinishing());
		// Robolectric matches from's intent to the starter's recorded startActivityForResult call
		// to recover its request code, e.g. 101 for the calendar.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The clicked position equals the stype shown: 0 Now, 1 Next, 2 Completed, 3 Passed. The
	 * list's own load is awaited like Main's.
	 */
	private static ShowSchedule openList(Main main, int type) throws InterruptedException {
		((ListView) main.findViewById(R.id.listviewMain)).performItemClick(null, type, type);
		ShowSchedule show = open(main, ShowSchedule.class);
		waitLoaded();
		return show;
	}

	/**
	 * Clicks position 0, so the wanted task must sort first in that list.
	 */
	private static ModifySchedule openFirstTask(ShowSchedule show) {
		((ListView) show.findViewById(R.id.listviewShow)).performItemClick(null, 0, 0);
		return open(show, ModifySchedule.class);
	}

	/* Picks a day on the calendar screen that the caller has just started, and hands it back */
	private static void pickDay(Activity from, int offset) {
		AddScheduleChCal cal = open(from, AddScheduleChCal.class);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		((DatePicker) cal.findViewById(R.id.DatePickerChangeCalendar)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		click(cal, R.id.ButtonChCalOK);
		returnTo(from, cal);
	}

	/* Adds a task with Main's add button, picking its day on the calendar screen unless it is today */
	private static void addThroughScreens(Main main, String content, int priorityButton, int offset) throws InterruptedException {
		click(main, R.id.ButtonMainAdd);
		AddSchedule add = open(main, AddSchedule.class);
		// The label starts at today in "yyyy.MM.dd" form, which is day(0) with dots in place of
		// spaces.
		assertEquals(day(0).replace(' ', '.'), text(add, R.id.TextViewAddCal));
		type(add, R.id.EditTextAddContent, content);
		// The buttons map to stored priorities 0 to 3, so ButtonAddPri3 stores 2.
		click(add, priorityButton);
		if (offset != 0) {
			click(add, R.id.TableRowAddCal);
			pickDay(add, offset);
		}
		assertEquals(day(offset).replace(' ', '.'), text(add, R.id.TextViewAddCal));
		click(add, R.id.ButtonAddAdd);
		returnTo(main, add);
		// returnTo triggers Main's reload, and this wait lets it finish before counts are read.
		waitLoaded();
	}

	@Test
	public void launchSortsOpenTasksByDateAndShowsCounts() throws Exception {
		// The seeded stypes disagree with the dates, so the rows after launch show that Main
		// recomputes them. The Completed row keeps 2 even though its date is past.
		setSetting(1, null, 3);
		addTask("yesterday", -1, 0, 0);
		addTask("last day of the window", 3, 0, 1);
		addTask("day after the window", 4, 0, 0);
		addTask("done", -1, 0, 2);

		Main main = launchMain();

		// With interval 3 the window end is inclusive: day +3 is Now, day +4 is Next and yesterday
		// is Passed.
		assertEquals("Now 1, Next 1, Completed 1, Passed 1", counts(main));
		assertEquals("yesterday|" + day(-1) + "|0|3", row("yesterday"));
		assertEquals("last day of the window|" + day(3) + "|0|0", row("last day of the window"));
		assertEquals("day after the window|" + day(4) + "|0|1", row("day after the window"));
		assertEquals("done|" + day(-1) + "|0|2", row("done"));
		ListView settings = (ListView) main.findViewById(R.id.listviewMainSetting);
		assertEquals("Settings", ((AllData) settings.getAdapter().getItem(0)).getTitle());
		RelativeLayout root = (RelativeLayout) main.findViewById(R.id.RelativeMain);
		// The ad banner has to end up as the last child of Main's root layout.
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void loginAtStartTakesOnlyTheRightPasswordAndCancelQuits() throws Exception {
		// islocked 0 means the password is in use, so Main starts Login with request code 105.
		setSetting(0, "secret", 0);
		Main main = launchMain();
		Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertEquals(105, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		assertEquals("secret", started.getStringExtra("password"));
		Login login = open(main, Login.class);

		type(login, R.id.EditLoginPass, "wrong");
		click(login, R.id.ButtonLoginOk);
		assertEquals("Wrong password.", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		type(login, R.id.EditLoginPass, "secret");
		click(login, R.id.ButtonLoginOk);
		assertTrue(login.isFinishing());
		// Main quits only on RESULT_OK.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());

		// A fresh Login from the same intent is needed to test Cancel, because the first one has
		// already finished.
		Login again = Robolectric.buildActivity(Login.class, started).setup().get();
		click(again, R.id.ButtonLoginCan);
		assertTrue(again.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
	}

	@Test
	public void addedTasksAreSortedByTheirDateAndListed() throws Exception {
		Main main = launchMain();
		// The password is not in use in a new database, so no Login.
		assertNull(shadowOf(main).peekNextStartedActivity());

		addThroughScreens(main, "in a week", R.id.ButtonAddPri3, 7);
		addThroughScreens(main, "today", R.id.ButtonAddPri2, 0);
		addThroughScreens(main, "yesterday", R.id.ButtonAddPri1, -1);

		// With the default interval 0 only today is Now; day +7 is Next and day -1 is Passed.
		assertEquals("Now 1, Next 1, Completed 0, Passed 1", counts(main));
		assertEquals("in a week|" + day(7) + "|2|1", row("in a week"));
		assertEquals("today|" + day(0) + "|1|0", row("today"));
		ShowSchedule next = openList(main, 1);
		ListView list = (ListView) next.findViewById(R.id.listviewShow);
		View v = list.getAdapter().getView(0, null, list);
		assertEquals("in a week", ((TextView) v.findViewById(R.id.TextViewShowP)).getText().toString());
		// The row shows the date as "MM.dd": substring(5) drops "yyyy " and the space becomes a
		// dot.
		assertEquals(day(7).substring(5).replace(' ', '.'), ((TextView) v.findViewById(R.id.TextViewShowP2)).getText().toString());
	}

	@Test
	public void calendarCancelKeepsTheDate() {
		// Built without an intent, because only the hand-off to the calendar is checked.
		AddSchedule add = Robolectric.buildActivity(AddSchedule.class).setup().get();
		click(add, R.id.TableRowAddCal);
		AddScheduleChCal cal = open(add, AddScheduleChCal.class);
		click(cal, R.id.ButtonChCalCancel);
		assertTrue(cal.isFinishing());
		// Cancel finishes without setResult, so AddSchedule's onActivityResult skips it and its
		// date label stays.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cal).getResultCode());
	}

	@Test
	public void listShowsItsTasksByDatePriorityAndId() throws Exception {
		addTask("b", 1, 2, 0);
		addTask("c", 1, 2, 0);
		addTask("a", 1, 0, 0);
		addTask("first", 0, 3, 0);
		addTask("other list", 9, 0, 1);
		// Interval 2 puts day +1 in Now and day +9 in Next; Main re-sorts on launch, so setting it
		// after the inserts still takes effect.
		setSetting(1, null, 2);
		ShowSchedule show = openList(launchMain(), 0);

		assertEquals("Now", text(show, R.id.TextViewShowTitle));
		assertEquals("Total : 4", text(show, R.id.TextViewShowCount));
		ListView list = (ListView) show.findViewById(R.id.listviewShow);
		String shown = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.TextViewShowP)).getText() + " ";
		}
		// The order is by date, then priority ascending, then id. "first" (today) leads, "a"
		// (priority 0) comes before "b" and "c", and "b" comes before "c" by insertion.
		assertEquals("first a b c ", shown);
	}

	@Test
	public void savingAListCompletesTheTickedTasks() throws Exception {
		addTask("tick me", 0, 0, 0);
		addTask("leave me", 0, 1, 0);
		Main main = launchMain();
		ShowSchedule show = openList(main, 0);
		ListView list = (ListView) show.findViewById(R.id.listviewShow);
		// getView builds a new row view for position 0, which is "tick me" since priority 0 sorts
		// first; clicking its tick image marks that task.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ImageViewShowP2).performClick();
		click(show, R.id.ButtonShowSave);
		returnTo(main, show);
		waitLoaded();

		assertEquals("Now 1, Next 0, Completed 1, Passed 0", counts(main));
		assertEquals(2, Integer.parseInt(row("tick me").split("\\|")[3]));

		// More Completed tasks than the screen shows: those never drawn stay Completed too.
		for (int i = 0; i < 30; i++) {
			addTask("done " + i, 0, 0, 2);
		}
		ShowSchedule done = openList(main, 2);
		click(done, R.id.ButtonShowSave);
		returnTo(main, done);
		waitLoaded();
		// 31 is "tick me" plus the 30 rows added above, and Now 1 is "leave me".
		assertEquals("Now 1, Next 0, Completed 31, Passed 0", counts(main));
	}

	@Test
	public void editingChangesTextPriorityAndDateAndResortsTheTask() throws Exception {
		addTask("old", 0, 0, 0);
		Main main = launchMain();
		ShowSchedule show = openList(main, 0);
		ModifySchedule modify = openFirstTask(show);
		assertEquals("old", text(modify, R.id.EditTextModifyContent));
		type(modify, R.id.EditTextModifyContent, "new");
		// ButtonModifyPri4 stores priority 3. With interval 0, day +5 lies after the window, so
		// saving makes the task Next (1).
		click(modify, R.id.ButtonModifyPri4);
		click(modify, R.id.TableRowModifyCal);
		pickDay(modify, 5);
		click(modify, R.id.ButtonModifyAdd);
		returnTo(show, modify);
		waitLoaded();

		assertEquals("new|" + day(5) + "|3|1", row("new"));
		// The Now list reloads after the edit and no longer holds the task.
		assertEquals("Total : 0", text(show, R.id.TextViewShowCount));
		click(show, R.id.ButtonShowBack);
		returnTo(main, show);
		waitLoaded();
		assertEquals("Now 0, Next 1, Completed 0, Passed 0", counts(main));
	}

	@Test
	public void editingACompletedTaskKeepsItCompleted() throws Exception {
		// By the date rule alone, a day +3 task with interval 0 would become Next, so the
		// unchanged row shows that saving keeps stype 2.
		addTask("done", 3, 1, 2);
		ShowSchedule show = openList(launchMain(), 2);
		ModifySchedule modify = openFirstTask(show);
		click(modify, R.id.ButtonModifyAdd);

		assertEquals("done|" + day(3) + "|1|2", row("done"));
	}

	@Test
	public void deleteRemovesTheTaskAfterConfirmation() throws Exception {
		addTask("gone", 0, 0, 0);
		ShowSchedule show = openList(launchMain(), 0);
		ModifySchedule modify = openFirstTask(show);
		((ListView) modify.findViewById(R.id.listviewModifyDelete)).performItemClick(null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete this task?", shadowOf(confirm).getMessage().toString());
		// Showing the dialog alone deletes nothing.
		assertEquals("gone|" + day(0) + "|0|0", row("gone"));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the click, so the delete and the finish happen before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(row("gone"));
		assertTrue(modify.isFinishing());
	}

	@Test
	public void settingsRefuseAnEmptyPasswordAndSaveRowOne() throws Exception {
		addTask("in two days", 2, 0, 0);
		Main main = launchMain();
		assertEquals("Now 0, Next 1, Completed 0, Passed 0", counts(main));
		((ListView) main.findViewById(R.id.listviewMainSetting)).performItemClick(null, 0, 0);
		Setting setting = open(main, Setting.class);

		// This button reveals the password field; saving with it empty is refused and the screen
		// stays open.
		click(setting, R.id.ButtonSettingPass1);
		assertEquals(View.VISIBLE, setting.findViewById(R.id.EditTextSettingPass).getVisibility());
		click(setting, R.id.ButtonSettingSave);
		assertEquals("Please input a password.", ShadowToast.getTextOfLatestToast());
		assertFalse(setting.isFinishing());

		type(setting, R.id.EditTextSettingPass, "pw");
		((Spinner) setting.findViewById(R.id.spinnerSettingInteval)).setSelection(2);
		click(setting, R.id.ButtonSettingSave);
		Cursor c = db().rawQuery("SELECT islocked, password, inteval FROM mySetting WHERE id = 1", null);
		assertTrue(c.moveToFirst());
		// The stored row holds islocked 0 with password "pw", and spinner position 2 is stored as
		// inteval 2.
		assertEquals("0 pw 2", c.getInt(0) + " " + c.getString(1) + " " + c.getInt(2));
		c.close();
		returnTo(main, setting);
		waitLoaded();
		// With interval 2, the day +2 task moves from Next to Now once Main reloads.
		assertEquals("Now 1, Next 0, Completed 0, Passed 0", counts(main));
	}

	@Test
	public void backOnMainAsksBeforeQuitting() throws Exception {
		Main main = launchMain();
		// onKeyDown returns true for Back, consuming the key and showing a quit dialog instead of
		// closing.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit this app?", shadowOf(ask).getMessage().toString());
		// The negative button dismisses the dialog and leaves Main running.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());
	}
}
