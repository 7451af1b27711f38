/*
 * Edits one stored task. getDataFromIntent loads the task's id, date, text, priority and type from
 * the launching Intent into fields, and onCreate shows them. The four priority buttons and the
 * date picker started with request code 101 change only those fields in memory. Nothing reaches
 * the database until Save calls saveData, which updates the "mySchedule" row by id; the delete
 * list's confirmation dialog instead removes that row. A banner ad is pinned to the bottom of the
 * layout.
 */
package View.EasyTodoListAdmob.SangGeon;

import Class.EasyTodoListAdmob.SangGeon.AllData;
import Class.EasyTodoListAdmob.SangGeon.Constants;
import Class.EasyTodoListAdmob.SangGeon.MyDatabase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class ModifySchedule extends Activity implements View.OnClickListener{
	
	private Button btnP1, btnP2, btnP3, btnP4;
	private Context context;
	/**
	 * Task category from the Intent; when it is 2, saveData leaves the stored "stype" column
	 * unchanged.
	 */
	private int type;
	private String content;
	/**
	 * Row key used in the WHERE clause of both the update and the delete.
	 */
	private int id;
	/**
	 * The task's date with a 1-based month, which is why every Calendar.set call passes month-1.
	 */
	private int year, month, date;
	/**
	 * Index 0-3 of the highlighted priority button; it is written unchanged to the "priority"
	 * column.
	 */
	private int selectedP;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_schedule);
		context = this;
		setAdView();
		
		// Must run before setPrioirty and the text setup below, because both read the fields it
		// fills.
		getDataFromIntent();
		setDeleteButton();
		setButtons();
		setPrioirty();
		
		TextView tv = (TextView) findViewById(R.id.TextViewModifyCal);
		// makeDate pads single digits, so month 3 and day 7 display as "03" and "07".
		tv.setText(year+"."+makeDate(month)+"."+makeDate(date));
		EditText ed = (EditText) findViewById(R.id.EditTextModifyContent);
		ed.setText(content);
	}
	
	public void setAdView() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.RelativeModify);						
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);		
		layout.addView(adView, param);
		adView.loadAd(new AdRequest());		
		// Every callback is empty, so a failed ad load leaves the layout as it is.
		adView.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(Ad arg0) {}
			@Override
			public void onPresentScreen(Ad arg0) {}
			@Override
			public void onLeaveApplication(Ad arg0) {}
			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}
			@Override
			public void onDismissScreen(Ad arg0) {}		
		});
	}	
	
	/**
	 * Removes the row matching id, then reports RESULT_OK to the launching activity and closes
	 * this screen.
	 */
	private void deleteData() {
		MyDatabase events = new MyDatabase(this);
		SQLiteDatabase db = events.getWritableDatabase();
		db.delete("mySchedule", "id = "+id, null);
		db.close();
		Toast.makeText(this, "Task has been deleted.", Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}
	
	/**
	 * A one-row list serves as the delete control; tapping the row asks for confirmation, only OK
	 * calls deleteData, and Cancel just dismisses the dialog.
	 */
	private void setDeleteButton() {
		ListView list2 = (ListView)findViewById(R.id.listviewModifyDelete);
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> adp, View v, int position, long id) {
				AlertDialog.Builder ad = new AlertDialog.Builder(context);
				ad.setTitle("Delete");
				ad.setMessage("Do you want to delete this task?");
				ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						deleteData();
					}
				});
				ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				});
				ad.show();
				
			}
			
		});
		ArrayList<AllData> listValue2 = new ArrayList<AllData>();
		// DataAdapter reads only the title of this item, so "Delete" is the visible text.
		listValue2.add(new AllData(4, "Delete", 1));
		DataAdapter m_adapter2 = new DataAdapter(this, R.layout.main_p, listValue2);
		list2.setAdapter(m_adapter2);
	}
	
	/**
	 * The "date" extra must be present and hold at least three space-separated integers, the same
	 * "year month day" form saveData writes; parseInt reads a padded "07" as 7.
	 */
	private void getDataFromIntent() {
		Intent i = getIntent();
		selectedP = i.getIntExtra("priority", 0);
		String[] temp = i.getStringExtra("date").split(" ");
		year = Integer.parseInt(temp[0]);
		month = Integer.parseInt(temp[1]);
		date = Integer.parseInt(temp[2]);
		content = i.getStringExtra("content");
		id= i.getIntExtra("id", 0);
		type = i.getIntExtra("type", 0);
	}
	
	/**
	 * Adds a leading zero below 10, so 7 becomes "07" while 12 stays "12".
	 */
	private String makeDate(int temp) {
		String result;
		if(temp < 10) {
			result = "0"+temp;
		} else {
			result = temp + "";
		}		
		return result;
	}
	
	/**
	 * The labels run 1, 2, 3, 0 while selectedP runs 0-3, so a stored priority of 3 belongs to the
	 * button labelled 0.
	 */
	private void setPrioirty() {
		btnP1 = (Button) findViewById(R.id.ButtonModifyPri1);
		btnP2 = (Button) findViewById(R.id.ButtonModifyPri2);
		btnP3 = (Button) findViewById(R.id.ButtonModifyPri3);
		btnP4 = (Button) findViewById(R.id.ButtonModifyPri4);
		btnP1.setOnClickListener(this);
		btnP2.setOnClickListener(this);
		btnP3.setOnClickListener(this);
		btnP4.setOnClickListener(this);
		setPriImage();
		btnP1.setText("1");
		btnP2.setText("2");
		btnP3.setText("3");
		btnP4.setText("0");
	}
	
	/**
	 * Resets all four buttons to their plain image, then highlights the one matching selectedP; a
	 * value outside 0-3 leaves none highlighted.
	 */
	private void setPriImage() {
		btnP1.setBackgroundResource(R.drawable.priority);
		btnP2.setBackgroundResource(R.drawable.priority2);
		btnP3.setBackgroundResource(R.drawable.priority3);
		btnP4.setBackgroundResource(R.drawable.priority4);
		if(selectedP == 0) {
			btnP1.setBackgroundResource(R.drawable.priority_1);
		} else if(selectedP == 1) {
			btnP2.setBackgroundResource(R.drawable.priority2_1);
		} else if(selectedP == 2) {
			btnP3.setBackgroundResource(R.drawable.priority3_1);
		} else if(selectedP == 3) {
			btnP4.setBackgroundResource(R.drawable.priority4_1);
		}
	}
	
	private void setButtons() {
		Button btn1 = (Button) findViewById(R.id.ButtonModifyBack);
		Button btn2 = (Button) findViewById(R.id.ButtonModifyAdd);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		
		TableRow tr = (TableRow) findViewById(R.id.TableRowModifyCal);
		tr.setOnClickListener(this);
	}

	/**
	 * Every branch hides the soft keyboard. Back closes without saving or setting a result, Save
	 * writes and returns RESULT_OK, and the priority buttons only change the in-memory selection.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ButtonModifyBack) {
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			finish();		
		} else if(v.getId() == R.id.ButtonModifyAdd) {
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			saveData();
			setResult(RESULT_OK);
			finish();
		} else if(v.getId() == R.id.ButtonModifyPri1) {
			selectedP = 0;
			setPriImage();
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} else if(v.getId() == R.id.ButtonModifyPri2) {
			selectedP = 1;
			setPriImage();
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} else if(v.getId() == R.id.ButtonModifyPri3) {
			selectedP = 2;
			setPriImage();
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} else if(v.getId() == R.id.ButtonModifyPri4) {
			selectedP = 3;
			setPriImage();
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} else if(v.getId() == R.id.TableRowModifyCal) {
			InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			Intent i = new Intent(this, AddScheduleChCal.class);
			i.putExtra("year", year);
			i.putExtra("month", month);
			i.putExtra("date", date);
			// The chosen date comes back through onActivityResult under the same request code 101.
			startActivityForResult(i, 101);
		}
	}
	
	/**
	 * Classifies the task against a window running from today through today plus the interval from
	 * settings, then updates its text, date and priority. For example, with interval 3, a task two
	 * days ahead gets stype 0, five days ahead gets 1 and yesterday gets 3.
	 */
	private void saveData() {
		int inteval = getInteval();
		
		Calendar today = Calendar.getInstance();
		// These locals shadow the fields; the task's own date is read below through this.year,
		// this.month and this.date.
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH)+1;
		int date = today.get(Calendar.DAY_OF_MONTH);
		
		// Calendar.set keeps the current milliseconds, and each getInstance call has its own, so
		// the times differ slightly; the 100 ms margins below absorb that so a task on the first
		// or last day still falls inside the window.
		today.set(year,month-1,date, 12, 0, 0);		
		
		Calendar today2 = Calendar.getInstance();
		today2.set(year,month-1,date, 12, 0, 0);
		today2.add(Calendar.DAY_OF_MONTH, inteval);
		
		long todayL = today.getTimeInMillis() - 100;
		long todayL2 = today2.getTimeInMillis() + 100;
		
		Calendar taskDate = Calendar.getInstance();
		taskDate.set(this.year,this.month-1,this.date, 12, 0, 0);
		long taskL = taskDate.getTimeInMillis();
		
		MyDatabase events = new MyDatabase(this);
		SQLiteDatabase db = events.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
		if(type != 2) {
			// Both bounds are inclusive, so with interval 0 only a task dated today gets stype 0.
			if(todayL <= taskL && todayL2 >= taskL) {
				values.put("stype", 0);
			} else if(taskL > todayL2) {
				values.put("stype", 1);
			} else if(taskL < todayL) {
				values.put("stype", 3);
			}
		}	
		EditText ed = (EditText)findViewById(R.id.EditTextModifyContent);
		values.put("content", ed.getText().toString());
		// Stored space-separated and zero-padded, the form getDataFromIntent parses back.
		values.put("date", this.year+" "+makeDate(this.month)+" "+makeDate(this.date));
		values.put("priority", selectedP);
		db.update("mySchedule", values, "id = "+id, null);
		db.close();
		
		Toast.makeText(this, "Task has been modified.", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Reads column index 2 of the Constants.SETTINGCOL projection from every "mySetting" row, so
	 * the last row wins; with no rows the interval is 0.
	 */
	private int getInteval() {
		int inteval = 0;
		
		MyDatabase events = new MyDatabase(this);
		SQLiteDatabase db = events.getReadableDatabase();
		Cursor cursor = db.query("mySetting", Constants.SETTINGCOL , 
				null, null, null, null, null);	
		// Lets the activity manage this cursor's lifecycle, since it is never closed here.
		startManagingCursor(cursor);
		while(cursor.moveToNext()){
			inteval = cursor.getInt(2);
		}
		db.close();
		return inteval;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(requestCode == 101) {
				year = data.getIntExtra("year",0);
				month = data.getIntExtra("month",0);
				date = data.getIntExtra("date",0);
				TextView tv = (TextView) findViewById(R.id.TextViewModifyCal);
				tv.setText(year+"."+makeDate(month)+"."+makeDate(date));
			}
		}
	}
	
	/**
	 * Renders the delete list's rows with a delete icon, the item's title and a trailing arrow.
	 */
	public class DataAdapter extends ArrayAdapter<AllData>{
		private ArrayList<AllData> items;

	    public DataAdapter(Context context, int textViewResourceId, ArrayList<AllData> items) {
	        super(context, textViewResourceId, items);
	        this.items = items;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View v = convertView;
	        // Reuses a recycled row when one is given and otherwise inflates main_p, so repeated
	        // scrolling creates no new views.
	        if (v == null) {
	            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = vi.inflate(R.layout.main_p, null);
	        }
	        AllData d = items.get(position);
	        if (d != null) {
	            ImageView iv = (ImageView) v.findViewById(R.id.ImageViewMainP);
	            iv.setImageResource(R.drawable.delete);
	            
	            TextView title = (TextView) v.findViewById(R.id.TextViewMainP);
	            title.setText(d.getTitle());
	            
	            TextView count = (TextView) v.findViewById(R.id.TextViewMainP2);
	            // INVISIBLE rather than GONE keeps the count's space in the row, so the arrow
	            // stays where it is in other lists using main_p.
	            count.setVisibility(TextView.INVISIBLE);
	            
	            iv = (ImageView) v.findViewById(R.id.ImageViewMainP2);
	            iv.setImageResource(R.drawable.next);	           
	        }
	        return v;
	    }
	    

	}
}
