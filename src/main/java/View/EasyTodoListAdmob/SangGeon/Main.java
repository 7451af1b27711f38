/*
 * Shows a main screen that loads schedules from SQLite on a background thread, sorts each open
 * schedule by its date against today and a stored day interval, and lists the totals of four
 * groups beside a separate settings row. MyThread runs getDataFromDB, setTypeAndGetCount and
 * getPassword in that order, then messages the handler. The handler builds both adapters on the UI
 * thread and dismisses the progress dialog. The count fields, isSetPassword and password are
 * written by the worker before sendMessage and read by the handler after it. An OK result from the
 * add, settings or list screens reloads everything, while OK from the login screen ends the
 * process.
 */
package View.EasyTodoListAdmob.SangGeon;

import Class.EasyTodoListAdmob.SangGeon.AllData;
import Class.EasyTodoListAdmob.SangGeon.Constants;
import Class.EasyTodoListAdmob.SangGeon.MyDatabase;
import Class.EasyTodoListAdmob.SangGeon.MyScheduleS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class Main extends Activity implements View.OnClickListener {
	private ListView list, list2;
	private Context context;
	private int isSetPassword;
	private String password;
	
	/**
	 * Totals for the Now, Next, Completed and Passed groups, in that order; setTypeAndGetCount
	 * fills them and handleMessage reads them.
	 */
	private int count1, count2, count3, count4;
	ArrayList<MyScheduleS> mySchdules;
	/**
	 * Indexed by AllData.getNum(): 0 to 3 are the four groups and 4 is Settings, so every num must
	 * stay within 0..4.
	 */
	int[] imgArray = {R.drawable.list_now, R.drawable.list_next, R.drawable.list_done, R.drawable.list_miss, 
			R.drawable.list_setting};
	
	private ProgressDialog dialog;
	/**
	 * Limits the login check to the first load; reloads after returning from other screens skip
	 * it.
	 */
	private boolean firstStart = true;
	
	/**
	 * The dialog has to exist before dialog.show(), and list and list2 have to be bound before the
	 * worker's message arrives, which is why the thread starts last.
	 */
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        context = this;
        
        setAdView();
        addListener();
        setButtons();
        setProgressDialog();
        dialog.show();
        
        MyThread thread = new MyThread();
        thread.start();
    }
	
	/* Adds the banner ad at the bottom of the screen */
	public void setAdView()
	{		
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.RelativeMain);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(adView, param);
		adView.loadAd(new AdRequest());
		adView.setAdListener(new AdListener() {
			@Override
			public void onDismissScreen(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onPresentScreen(Ad arg0) {
			}

			@Override
			public void onReceiveAd(Ad arg0) {
			}
		});
	}
	
	/**
	 * Takes column 0 of mySetting as the password flag and column 1 as the password. With several
	 * rows the last row wins, and with none both fields keep their previous values (0 and null at
	 * first).
	 */
	private void getPassword()
	{
		MyDatabase events = new MyDatabase(this);
    	SQLiteDatabase db = events.getReadableDatabase();
		Cursor cursor = db.query("mySetting", Constants.SETTINGCOL, null, null, null, null, null);
    
    	while( cursor.moveToNext() )
    	{
    		isSetPassword = cursor.getInt(0);
    		password = cursor.getString(1);
    	}
    	cursor.close();
    	db.close();
	}
	/**
	 * Made non-cancelable so the screen stays blocked until handleMessage dismisses it.
	 */
	public void setProgressDialog(){
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...\nPlease Wait.");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    dialog.setCancelable(false);
    }
	
	/* Loads all schedules from the database */
	private void getDataFromDB()
	{
		// A new list on every load keeps reloads from adding the same rows twice.
		mySchdules = new ArrayList<MyScheduleS>();
		
    	MyDatabase events = new MyDatabase(this);
    	SQLiteDatabase db = events.getReadableDatabase();
    	
		Cursor cursor = db.query("mySchedule", Constants.SCHEDULECOL, null, null, null, null, null);
    	
    	while( cursor.moveToNext() )
    	{  		
    		// Uses columns 0, 4 and 2 in Constants.SCHEDULECOL order; this class later reads
    		// getId(), getType() and getDate() from each object.
    		mySchdules.add(new MyScheduleS(cursor.getInt(0), cursor.getInt(4), cursor.getString(2)));
    	}
    	cursor.close();
    	db.close();
	}		
	
	/* Recomputes each open schedule's type from its date and counts every type */
	private void setTypeAndGetCount()
	{
		// Reset first, or each reload would add to the previous totals.
		count1 = 0; count2 = 0; count3 = 0; count4 = 0;
		
		int inteval = getInteval();	
		
		// Both window bounds and every task date are set to noon, so the comparisons work on whole
		// days. The window runs from today to today plus the interval, widened by 100 ms on each
		// side. With an interval of 3 and today as day D, tasks due D through D+3 count as Now,
		// D+4 or later as Next, and before D as Passed.
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH) + 1;
		int date = today.get(Calendar.DATE);	
		today.set(year, month-1, date, 12,0,0);
		Calendar today2 = Calendar.getInstance();
		today2.set(year, month-1, date, 12,0,0);
		today2.add(Calendar.DATE, inteval);
		long todayL = today.getTimeInMillis() - 100;
		long todayL2 = today2.getTimeInMillis() + 100;
		
		Calendar taskDate = Calendar.getInstance();
		
		SQLiteDatabase db = new MyDatabase(this).getWritableDatabase();
		
		for(int i = 0 ; i < mySchdules.size(); i++)
       	{
			// Types 2 and 3 are counted as they stand and never re-dated. Every other type is
			// recomputed from its date, so a Next task becomes Now once it enters the window.
			if(mySchdules.get(i).getType() == 2)
			{
				count3++;
			}
			else if(mySchdules.get(i).getType() == 3)
    		{
				count4++;
			}
			else
			{
	       		// Expects the date as "year month day" split by single spaces, with a 1-based
	       		// month, hence the -1. Any other format makes parseInt throw on the worker thread.
	       		String[] Ftemp = mySchdules.get(i).getDate().split(" ");
	       		taskDate.set(Integer.parseInt( Ftemp[0] ), Integer.parseInt( Ftemp[1] )-1, Integer.parseInt( Ftemp[2] ),12,0,0);
	            long taskL = taskDate.getTimeInMillis();
	            
	            ContentValues values = new ContentValues();
	            // Each recomputed type is written back to the row with the same id, so other
	            // screens reading stype see the same grouping.
	            if( todayL <= taskL && todayL2 >= taskL )
	            {
	            	count1++;
					values.put( "stype", 0);
					db.update("mySchedule", values, "id = " + mySchdules.get(i).getId(), null);
	            }
	            else if( taskL > todayL2 )
	            {
	            	count2++;					
	            	values.put( "stype", 1);
	            	db.update("mySchedule", values, "id = " + mySchdules.get(i).getId(), null);
	            }
	            else if( taskL < todayL )
	            {
	            	count4++;
					values.put( "stype", 3);
					db.update("mySchedule", values, "id = " + mySchdules.get(i).getId(), null);
	            }
			}
       	}
		db.close();
	}

	/**
	 * Reads column 2 of mySetting as the number of days added to today. The last row wins, and
	 * with no rows it returns 0, which limits Now to today only.
	 */
	private int getInteval() {
		int inteval = 0;
		MyDatabase events = new MyDatabase(this);
    	SQLiteDatabase db = events.getReadableDatabase();
		Cursor cursor = db.query("mySetting", Constants.SETTINGCOL, null, null, null, null, null);
    
    	while( cursor.moveToNext() )
    	{
    		inteval = cursor.getInt(2);
    	}
    	cursor.close();
    	db.close();
		return inteval;
	}

	private void setButtons()
    {
    	Button btn1 = (Button)findViewById(R.id.ButtonMainAdd);
    	Button btn2 = (Button)findViewById(R.id.ButtonMainSearch);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
    }
	
	private void addListener()
	{
		list = (ListView)findViewById(R.id.listviewMain);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The clicked position doubles as the group type, since the rows are added in
				// order 0 to 3.
				Intent i = new Intent(getApplicationContext(), ShowSchedule.class);
				i.putExtra("type", position);
				// Request codes used in onActivityResult: 100 is add, 102 settings, 103 a group
				// list and 105 login.
				startActivityForResult(i, 103);
			}	
		});
		
		list2 = (ListView)findViewById(R.id.listviewMainSetting);
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent i = new Intent(getApplicationContext(), Setting.class);
				startActivityForResult(i, 102);
			}	
		});
	}
	
	/**
	 * Created while the activity is being built, so it is tied to the UI thread and handleMessage
	 * runs there. The message carries no data; everything comes from the fields.
	 */
	final Handler handler = new Handler(){
		/* Updates the UI once the data is loaded */
		public void handleMessage(Message msg){
			//ListView
			ArrayList<AllData> listValue = new ArrayList<AllData>();
			listValue.add(new AllData(0, "Now", count1));
			listValue.add(new AllData(1, "Next", count2));
			listValue.add(new AllData(2, "Completed", count3));
			listValue.add(new AllData(3, "Passed", count4));
			
			DataAdapter m_adapter = new DataAdapter(context, R.layout.main_p, listValue);
			list.setAdapter(m_adapter);
			
			ArrayList<AllData> listValue2 = new ArrayList<AllData>();
			// Its count of 1 never appears, because getView hides the count for num 4.
			listValue2.add(new AllData(4, "Settings", 1));
			
			DataAdapter m_adapter2 = new DataAdapter(context, R.layout.main_p, listValue2);
			list2.setAdapter(m_adapter2);
			
			if( firstStart )
			{
				// Login opens only when the stored flag is 0, and it gets the stored password
				// through the extra.
				if( isSetPassword == 0 )
				{
					Intent i = new Intent(context, Login.class);
					i.putExtra("password", password);
					startActivityForResult(i, 105);
				}
				firstStart = false;
			}
			dialog.dismiss();
		}
	};
	
	class MyThread extends Thread{
        public MyThread() {}
        /**
         * Schedules must be loaded before setTypeAndGetCount iterates them. All the database work
         * stays off the UI thread, and the UI is touched only through the handler.
         */
        public void run(){
        	getDataFromDB();
        	setTypeAndGetCount();
        	getPassword();
        	
        	Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }        
    }	
	
	/* Opens the add-schedule screen */
	public void onClick(View v) 
	{
		// The search button is bound but has no action.
		if( v.getId() == R.id.ButtonMainAdd)
	    {
			Intent i = new Intent(this, AddSchedule.class);
	    	startActivityForResult(i, 100);
	    }
		else if( v.getId() == R.id.ButtonMainSearch )
		{
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results other than RESULT_OK leave the screen as it is, with no reload.
		if ( resultCode == RESULT_OK ) 
		{
			if ( requestCode == 100 )
			{
				dialog.show();
				MyThread thread = new MyThread();
	        	thread.start();
			}
			else if ( requestCode == 102 )
			{
				dialog.show();
				MyThread thread = new MyThread();
	        	thread.start();
			}
			else if ( requestCode == 103 )
			{
				dialog.show();
				MyThread thread = new MyThread();
	        	thread.start();
			}
			else if( requestCode == 105 )
			{
				// An OK result from login ends the whole process.
				System.exit(0);
			}
        }  
    }
	
	/* Adapter for the main list views */
	public class DataAdapter extends ArrayAdapter<AllData> {
		private ArrayList<AllData> items;  
		public DataAdapter(Context context, int textViewResourceId, ArrayList<AllData> items) {  
	        super(context, textViewResourceId, items);  
	        this.items = items;  
	    }  
		
	    public View getView(int position, View convertView, ViewGroup parent) {  
	        View v = convertView;  
	        if (v == null) {   
	        	// Always inflates main_p whatever textViewResourceId was given, and reuses
	        	// convertView when the list passes one in.
	        	LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	            v = vi.inflate(R.layout.main_p, null);  
	        }  
	        AllData d = items.get(position);  
	        if (d != null) 
	        {
	        	ImageView img = (ImageView)v.findViewById(R.id.ImageViewMainP);
	            img.setImageResource(imgArray[d.getNum()]);
	         	
	        	TextView title = (TextView)v.findViewById(R.id.TextViewMainP);
	            title.setText(d.getTitle());
	            
	            TextView count = (TextView)v.findViewById(R.id.TextViewMainP2);
	            count.setText(""+d.getCount());
	            
	            // INVISIBLE keeps the space of the count, so the Settings row lines up with the
	            // group rows.
	            if( d.getNum() == 4 )
	            {
	            	count.setVisibility(View.INVISIBLE);
	            }
	            
	            ImageView img2 = (ImageView)v.findViewById(R.id.ImageViewMainP2);
	            img2.setImageResource(R.drawable.next);
	        }  
	        return v;  
	    } 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 	boolean result = false;

	 	// Handles only the first press, not auto-repeats, and returns true so the activity does
	 	// not close on its own.
	 	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
	 	{
	 		/* Back key asks whether to quit */
	 		AlertDialog.Builder ad = new AlertDialog.Builder(this);

	 		ad.setTitle("Quit");
	 		ad.setMessage("Do you want to quit this app?");

	 		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialog, int whichButton) {
	 				// Ends the process instead of finishing only this activity.
	 				System.exit(0);
	 			}
	 		});

	 		ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	 			public void onClick(DialogInterface dialog, int whichButton) {
	 			}
	 		});

	 		ad.show();
	 		result = true;
	 	} 
	 	else 
	 	{
	 		result = super.onKeyDown(keyCode, event);
	 	}

	 	return result;
	}
}
