/*
 * Collects a new task on one screen and writes it to mySchedule. onCreate starts the date fields
 * at today, attaches the ad banner and routes every button through onClick. The priority buttons
 * set selectedP and repaint. The calendar row launches AddScheduleChCal, and onActivityResult
 * copies the picked day back into year, month and date. Add runs saveData with those fields and
 * selectedP, then finishes with RESULT_OK.
 */
package View.EasyTodoListAdmob.SangGeon;

import Class.EasyTodoListAdmob.SangGeon.Constants;
import Class.EasyTodoListAdmob.SangGeon.MyDatabase;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

/**
 * ModifySchedule's twin for a new task: text, one of four priorities and a date, today at first.
 */
public class AddSchedule extends Activity implements View.OnClickListener {
	/**
	 * The three arrays are parallel and indexed by priority 0 to 3: the button at index i stores
	 * priority i and shows priorityImageSelected[i] while chosen.
	 */
	private int[] priId = {R.id.ButtonAddPri1, R.id.ButtonAddPri2, R.id.ButtonAddPri3, R.id.ButtonAddPri4};
	private int[] priImage = {R.drawable.priority, R.drawable.priority2, R.drawable.priority3, R.drawable.priority4};
	private int[] priImageSelected = {R.drawable.priority_1, R.drawable.priority2_1, R.drawable.priority3_1, R.drawable.priority4_1};
	/**
	 * month is 1-based (January is 1), like the extras AddScheduleChCal reads and returns;
	 * saveData subtracts 1 before handing it to Calendar.
	 */
	private int year, month, date;
	/**
	 * Defaults to 0, so the first button starts highlighted and a task saved without any priority
	 * tap gets priority 0.
	 */
	private int selectedP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_schedule);
		setAdView();

		Calendar today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so +1 gives the 1-based field; March comes back as 2 and
		// is kept as 3.
		month = today.get(Calendar.MONTH) + 1;
		date = today.get(Calendar.DAY_OF_MONTH);
		printDate();

		findViewById(R.id.ButtonAddBack).setOnClickListener(this);
		findViewById(R.id.ButtonAddAdd).setOnClickListener(this);
		findViewById(R.id.TableRowAddCal).setOnClickListener(this);
		for (int id : priId) {
			findViewById(id).setOnClickListener(this);
		}
		setPriImage();
	}

	public void setAdView() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeADD);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom edge; it is added after the inflated children, so it ends
		// up as the layout's last child.
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(adView, param);
		adView.loadAd(new AdRequest());
	}

	/* Highlights the button of selectedP and shows the others plain */
	private void setPriImage() {
		for (int i = 0; i < priId.length; i++) {
			Button btn = (Button) findViewById(priId[i]);
			btn.setBackgroundResource(i == selectedP ? priImageSelected[i] : priImage[i]);
		}
	}

	/* The date with a zero-padded month and day, e.g. "2024.03.07" with "." as the separator */
	private String formatDate(String separator) {
		return year + separator + (month < 10 ? "0" : "") + month + separator + (date < 10 ? "0" : "") + date;
	}

	private void printDate() {
		TextView tv = (TextView) findViewById(R.id.TextViewAddCal);
		tv.setText(formatDate("."));
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Closes the keyboard before any button acts, so it does not linger over the next screen.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		if (v.getId() == R.id.ButtonAddBack) {
			finish();
		} else if (v.getId() == R.id.ButtonAddAdd) {
			saveData();
			// RESULT_OK tells the caller a task was stored; in the tests Main reloads its counts
			// after receiving it.
			setResult(RESULT_OK);
			finish();
		} else if (v.getId() == R.id.TableRowAddCal) {
			Intent i = new Intent(this, AddScheduleChCal.class);
			i.putExtra("year", year);
			i.putExtra("month", month);
			i.putExtra("date", date);
			// Request code 101 is the only one onActivityResult handles; the current day goes
			// along so the picker opens on it.
			startActivityForResult(i, 101);
		} else {
			// Any other clicked view is one of the four priority buttons, and its index becomes
			// the stored priority.
			for (int i = 0; i < priId.length; i++) {
				if (v.getId() == priId[i]) {
					selectedP = i;
				}
			}
			setPriImage();
		}
	}

	/**
	 * Inserts the task with its stype from where its date falls against today's window, as
	 * ModifySchedule.saveData does: today up to today + interval days is Now (0), later is Next
	 * (1), earlier is Passed (3).
	 */
	private void saveData() {
		SQLiteDatabase db = new MyDatabase(this).getWritableDatabase();
		Cursor cursor = db.query("mySetting", Constants.SETTINGCOL, null, null, null, null, null);
		// The last row wins. With none the window is today only.
		int inteval = cursor.moveToLast() ? cursor.getInt(2) : 0;
		cursor.close();

		// All three instants are noon of their day with the same milliseconds, so they compare by
		// whole days.
		Calendar today = Calendar.getInstance();
		today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
		Calendar today2 = (Calendar) today.clone();
		today2.add(Calendar.DAY_OF_MONTH, inteval);
		Calendar taskDate = (Calendar) today.clone();
		// month - 1 turns the field back into Calendar's 0-based month. With interval 3 and today
		// the 10th, a task on the 13th is not after today2 and gets 0, and one on the 14th gets 1.
		taskDate.set(year, month - 1, date);

		ContentValues values = new ContentValues();
		EditText ed = (EditText) findViewById(R.id.EditTextAddContent);
		values.put("content", ed.getText().toString());
		// Stored with spaces, e.g. "2024 03 07"; the zero padding makes these strings sort in date
		// order.
		values.put("date", formatDate(" "));
		values.put("priority", selectedP);
		// The Passed test comes first, so a past date gets 3 however large the interval is.
		values.put("stype", taskDate.before(today) ? 3 : taskDate.after(today2) ? 1 : 0);
		db.insert("mySchedule", null, values);
		db.close();

		Toast.makeText(this, "Task has been added.", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker sends RESULT_CANCELED with no data Intent, so the data is read only
		// on RESULT_OK and the shown date is otherwise kept.
		if (resultCode == RESULT_OK && requestCode == 101) {
			year = data.getIntExtra("year", 0);
			month = data.getIntExtra("month", 0);
			date = data.getIntExtra("date", 0);
			printDate();
		}
	}
}
