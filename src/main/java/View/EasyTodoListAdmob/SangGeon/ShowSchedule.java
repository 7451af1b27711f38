/*
 * Lists the schedule items of one category (Now, Next, Completed or Passed, chosen by the "type"
 * extra) and lets the user tick items and save them as completed. onCreate shows a blocking
 * progress dialog and starts MyThread. That thread reads the rows into listValue off the UI
 * thread, then messages handler, which binds the list, shows the count and dismisses the dialog.
 * Tapping a row opens ModifySchedule, and when that returns RESULT_OK the same load runs again.
 * Tick icons flip the checked flag on the MySchedule objects held in listValue, and Save writes
 * every listed item's stype from that flag.
 */
package View.EasyTodoListAdmob.SangGeon;

import Class.EasyTodoListAdmob.SangGeon.Constants;
import Class.EasyTodoListAdmob.SangGeon.MyDatabase;
import Class.EasyTodoListAdmob.SangGeon.MySchedule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

public class ShowSchedule extends Activity implements View.OnClickListener {

	/**
	 * Adds a bottom-aligned banner ad to the RelativeShow layout; all listener callbacks are
	 * empty.
	 */
	public void setAdView() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    RelativeLayout layout = (RelativeLayout)findViewById(R.id.RelativeShow);
	    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
	    		RelativeLayout.LayoutParams.WRAP_CONTENT,
	    	    RelativeLayout.LayoutParams.WRAP_CONTENT);
	    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	    layout.addView(adView, param);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);  
	    adView.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad arg0) {
			}

			@Override
			public void onPresentScreen(Ad arg0) {
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			}

			@Override
			public void onDismissScreen(Ad arg0) {
			}
		});
	}
	private ArrayList<MySchedule> listValue;
	private ListView list;
	/**
	 * The four title, text and button arrays are indexed by type, so type must be 0 to 3: 0 is
	 * Now, 1 Next, 2 Completed, 3 Passed.
	 */
	private int[] backtile = {
	    R.drawable.backtitle2,
		R.drawable.backtitle3,
		R.drawable.backtitle4,
		R.drawable.backtitle5};
	private String[] backString = {"Now", "Next" , "Completed" , "Passed"};
	private int[] backButton1= {
	    R.drawable.button_back2,
		R.drawable.button_back3,
		R.drawable.button_back4,
		R.drawable.button_back5};
	private int[] backButton2 = {
		R.drawable.button_save2,
		R.drawable.button_save3,
		R.drawable.button_save4,
		R.drawable.button_save5};
	private int type = 0;
	/**
	 * Indexed by an item's priority, which therefore must be 0 to 3.
	 */
	private int[] picPriority = {
		R.drawable.linep1,
        R.drawable.linep2, 
        R.drawable.linep3,
        R.drawable.linep4 };
	/**
	 * Made non-cancelable in setProgressDialog, so it stays up until handleMessage dismisses it.
	 */
	private ProgressDialog dialog;
	// Shows the loaded list on the UI thread once the worker thread is done
	final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// By now getDataFromDB has replaced listValue completely, and a fresh adapter is bound
			// to it on every load.
			printList();
			printCount();
			dialog.dismiss();
		}
	};
	/**
	 * Runs the database query on a background thread. The empty message only signals completion;
	 * the rows travel through the listValue field.
	 */
	class MyThread extends Thread{
		public MyThread() {			
		}
		@Override
		public void run() {
			getDataFromDB();
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.show_schedule);
	        setAdView();
	        // Defaults to 0 (Now) when the extra is missing.
	        type = getIntent().getIntExtra("type", 0);
	        setTitleImageAndText();
	        setProgressDialog();
			// The dialog must exist before the thread starts, because handleMessage dismisses it.
			setList();
			dialog.show();
		    MyThread thread = new MyThread();
			thread.start();
	}
	private void setList() {
		list = (ListView)findViewById(R.id.listviewShow);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()	{
			@Override
			public void  onItemClick(AdapterView<?> adp, View v,
					int position, long  id) {
				Intent i = new Intent(getApplicationContext(), ModifySchedule.class);
				// The position indexes listValue directly, which matches the rows because
				// printList binds that same list.
				i.putExtra("content", listValue.get(position).getContent());
				i.putExtra("priority", listValue.get(position).getPriority());
				i.putExtra("date", listValue.get(position).getDate());
				i.putExtra("id", listValue.get(position).getId());
				i.putExtra("type", listValue.get(position).getType());
				// Request code 104 is the one onActivityResult checks before reloading.
				startActivityForResult(i, 104);
			}
		});
	}
	private void printCount() {
		TextView tv = (TextView)findViewById(R.id.TextViewShowCount);
		tv.setText("Total : " + listValue.size());
	}
	public void setProgressDialog() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...\nPlease Wait.");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
    }
	private void printList() {
		DataAdapter m_adapter2 = new DataAdapter(this, R.layout.show_schedule_p, listValue);
		list.setAdapter(m_adapter2);
	}
	private void getDataFromDB() {
		listValue = new ArrayList<MySchedule>();
		MyDatabase events = new MyDatabase(this);
		SQLiteDatabase db = events.getReadableDatabase();
		// Only rows whose stype equals type are read, sorted by date, then priority, then id.
		Cursor cursor = db.query("mySchedule", Constants.SCHEDULECOL, "stype = " + type , null, null, null, "date , priority , id");
		// In the Completed view every row starts checked, drawn or not.
		while(cursor.moveToNext()) {
			listValue.add(new MySchedule(cursor.getInt(0), cursor.getString(1),cursor.getString(2), cursor.getInt(3),cursor.getInt(4), type == 2));
		}
		cursor.close();
		db.close();
	}
	private void setTitleImageAndText() {
		TableRow tr = (TableRow)findViewById(R.id.TableRowShow);
		tr.setBackgroundResource(backtile[type]);
		TextView tv = (TextView)findViewById(R.id.TextViewShowTitle);
		tv.setText(backString[type]);
		Button btn = (Button)findViewById(R.id.ButtonShowBack);
		btn.setBackgroundResource(backButton1[type]);
		Button btn2 = (Button)findViewById(R.id.ButtonShowSave);
		btn2.setBackgroundResource(backButton2[type]);
		btn.setOnClickListener(this);
		btn2.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ButtonShowBack) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			finish();
		} else if(v.getId() == R.id.ButtonShowSave) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			saveData();
			setResult(RESULT_OK);
			finish();
		} 
	}
	// Checked items become completed (stype 2), unchecked ones go back to now (stype 0)
	private void saveData() {
		MyDatabase events = new MyDatabase(this);
		SQLiteDatabase db = events.getWritableDatabase();
	    // Every listed row is rewritten. For example, in the Passed view (type 3) a ticked row
	    // moves to 2 and an unticked one to 0, so it leaves that view either way.
	    for(int i = 0; i< listValue.size() ; i++) {
	    	if(listValue.get(i).getChecked() == true) {
	    		ContentValues values = new ContentValues();
			    values.put("stype", 2);
			    db.update("mySchedule", values, "id = " + listValue.get(i).getId(), null);
	    	}else {
	    		ContentValues values = new ContentValues();
			    values.put("stype", 0);
			    db.update("mySchedule", values, "id = " + listValue.get(i).getId(), null);
	    	}    	
	    }
	    db.close();
	    Toast.makeText(this, "Data has been saved." , Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the list and sets this activity's own result to OK, so its caller is told of the
		// change even if the user then leaves with Back.
		if(resultCode == RESULT_OK && requestCode == 104) {
			dialog.show();
		    MyThread thread = new MyThread();
			thread.start();
			setResult(Activity.RESULT_OK);
		}
	}
	
	/**
	 * Draws each MySchedule as a show_schedule_p row with priority image, content, short date and
	 * tick icon, reusing convertView when one is passed in.
	 */
	public class DataAdapter extends ArrayAdapter<MySchedule> {
		private ArrayList<MySchedule> items;
		public DataAdapter(Context context, int textViewResourceId, ArrayList<MySchedule> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
		      LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		      v = vi.inflate(R.layout.show_schedule_p, null);
		    }
		    final MySchedule d = items.get(position);
			if (d != null) {
		       ImageView img = (ImageView) v.findViewById(R.id.ImageViewShowP);
		       // The priority selects one of the four line images in picPriority.
		       img.setBackgroundResource(picPriority[d.getPriority()]);
		       TextView title = (TextView) v.findViewById(R.id.TextViewShowP);
		       title.setText(d.getContent());
		       TextView count = (TextView) v.findViewById(R.id.TextViewShowP2);
		       // The date is split on spaces and its second and third tokens are joined with a
		       // dot, e.g. "a b c" shows as "b.c"; a date with fewer than three tokens throws
		       // here.
		       String[] temp = d.getDate().split(" ");
		       count.setText(temp[1]+"."+temp[2]);
		       final  ImageView img2 = (ImageView) v.findViewById(R.id.ImageViewShowP2);
		       // The icon is set from the item on every call, so a recycled row view shows the
		       // right state for its new item.
		       if(d.getChecked()==true) {
		    	   img2.setImageResource(R.drawable.check2);
		       } else {
		    	   img2.setImageResource(R.drawable.check1);
		       }
		       // Flips the flag on the MySchedule object held in listValue itself, which is what
		       // saveData reads; nothing is stored until Save.
		       img2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(d.getChecked() == true) {
						img2.setImageResource(R.drawable.check1);
						d.setChecked(false);
					} else {
						img2.setImageResource(R.drawable.check2);
						d.setChecked(true);
					}
				}
			});
		    }
		    return v;
		}
	}
}
