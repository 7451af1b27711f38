package Class.EasyTodoListAdmob.SangGeon;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * mySchedule holds the tasks: date is "yyyy MM dd", priority 0 to 3, stype 0 Now, 1 Next,
 * 2 Completed, 3 Passed. mySetting holds the single settings row, id 1.
 */
public class MyDatabase extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "schedule.db";
	private static final int DATABASE_VERSION = 1;

	public MyDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE mySchedule (id INTEGER PRIMARY KEY, content TEXT, "
				+ "date TEXT, priority INTEGER, stype INTEGER)");
		db.execSQL("CREATE TABLE mySetting (id INTEGER PRIMARY KEY, islocked INTEGER, password TEXT, "
				+ "inteval INTEGER)");
		// Setting only updates row 1. It starts with the password not in use (islocked 1) and an
		// interval of 0 days.
		ContentValues values = new ContentValues();
		values.put("id", 1);
		values.put("islocked", 1);
		values.put("inteval", 0);
		db.insert("mySetting", null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
