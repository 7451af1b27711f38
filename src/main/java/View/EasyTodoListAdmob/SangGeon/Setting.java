/*
 * Lets the user turn the password lock on or off, enter the password, and pick an interval of 0 to
 * 10 days, then saves these to the settings table. onCreate finds the views and makes this
 * activity the click listener for all four buttons. It then loads the stored values into fields,
 * and only after that draws the password toggle, the edit box and the spinner position from them.
 * The fields isSetPassword, password and inteval are shared state: the toggle buttons change
 * isSetPassword, and Save writes all three back to mySetting before finishing with RESULT_OK.
 */
package View.EasyTodoListAdmob.SangGeon;

import Class.EasyTodoListAdmob.SangGeon.Constants;
import Class.EasyTodoListAdmob.SangGeon.MyDatabase;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class Setting extends Activity implements View.OnClickListener{
	
	/**
	 * Adds a banner ad pinned to the bottom of the RelativeSetting layout and requests an ad;
	 * every listener callback is empty, so ad events change nothing on this screen.
	 */
	public void setAdView() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    RelativeLayout layout = (RelativeLayout)findViewById(R.id.RelativeSetting);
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
	
	/**
	 * 0 means the password is in use (edit box shown, "Use" in the save toast); 1 means it is not.
	 * Read from column 0 of the settings query.
	 */
	private int isSetPassword;
	private String password;
	/**
	 * Days setting, stored as the spinner position, which is the same as the number of days.
	 */
	private int inteval;
	private Spinner spin;
	private Button btnP1;
	private Button btnP2;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setAdView();
        setButton();
        setPasswordSetting();
        setSpinner();
        // Loading must come after setPasswordSetting and setSpinner, which assign btnP1, btnP2 and
        // spin. It must also come before setPassImage, setPasswordEdit and setSelection, which
        // read the loaded fields.
        getDataFromDB();
        setPassImage();
        setPasswordEdit();
        spin.setSelection(inteval);
    }
	private void getDataFromDB() {
		MyDatabase events = new MyDatabase(this);
		SQLiteDatabase db = events.getReadableDatabase();
		Cursor cursor = db.query("mySetting", Constants.SETTINGCOL, null , null, null, null, null);
		// Each row overwrites the fields, so the last row returned wins; with no rows the fields
		// keep their defaults of 0, null and 0.
		while(cursor.moveToNext()) {
			isSetPassword = cursor.getInt(0);
			password = cursor.getString(1);
			inteval = cursor.getInt(2);
		}
		cursor.close();
		db.close();
	}
	private void setSpinner() {
		spin  =  (Spinner)findViewById(R.id.spinnerSettingInteval);
		ArrayList<String> kind1 = new ArrayList<String>();
		  // Each entry's index equals its day count, e.g. position 3 is "3 days", so the selected
		  // position can be saved directly as inteval.
		  kind1.add("0 days");
		  kind1.add("1 day");
		  kind1.add("2 days");
		  kind1.add("3 days");
		  kind1.add("4 days");
		  kind1.add("5 days");
		  kind1.add("6 days");
		  kind1.add("7 days");
		  kind1.add("8 days");
		  kind1.add("9 days");
		  kind1.add("10 days");
		// The closed spinner is drawn by DataAdapter.getView with setting_sp; the open list uses
		// the platform dropdown layout set on the next line.
		DataAdapter m_adapter  =  new  DataAdapter(this, R.layout.setting_sp, kind1);
		m_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(m_adapter);   
	}
	private void setPasswordEdit() {
		EditText edText = (EditText)findViewById(R.id.EditTextSettingPass);
		// A value other than 0 or 1 leaves the box's visibility as it was.
		if(isSetPassword == 0) {
			edText.setVisibility(View.VISIBLE);
			edText.setText(password);
		} else if(isSetPassword == 1) {
			edText.setVisibility(View.INVISIBLE);
		}
	}
	private void setPasswordSetting() {
	   btnP1 = (Button)findViewById(R.id.ButtonSettingPass1);
	   btnP2 = (Button)findViewById(R.id.ButtonSettingPass2);
	   btnP1.setOnClickListener(this);
	   btnP2.setOnClickListener(this);
	}
	private void setPassImage() {
		// Both buttons are reset to their plain images first, so switching choices never leaves
		// both highlighted.
		btnP1.setBackgroundResource(R.drawable.prioritys1);
		btnP2.setBackgroundResource(R.drawable.prioritys2);
		if(isSetPassword == 0) {	
		   btnP1.setBackgroundResource(R.drawable.prioritys1_1);
		} else if(isSetPassword == 1) {
			btnP2.setBackgroundResource(R.drawable.prioritys2_1);
		}
	}
	private void setButton() {
		Button btn = (Button)findViewById(R.id.ButtonSettingBack);
		Button btn2 = (Button)findViewById(R.id.ButtonSettingSave);
		btn.setOnClickListener(this);
		btn2.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ButtonSettingBack) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			finish();
		} else if(v.getId() == R.id.ButtonSettingSave) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
			// A password is required only when locking is on; when it is off, the password loaded
			// from the database is written back unchanged.
			if(isSetPassword == 0) {
				EditText ed =  (EditText)findViewById(R.id.EditTextSettingPass);
				password = ed.getText().toString();
				if(password.length() == 0) {
					Toast.makeText(this, "Please input a password.", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			inteval =spin.getSelectedItemPosition();
			MyDatabase events = new MyDatabase(this);
			SQLiteDatabase db = events.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("islocked", isSetPassword);
			values.put("password", password);
			values.put("inteval", inteval);
			// Only the row whose id is 1 is changed; no row is inserted.
			db.update("mySetting", values, "id = 1", null);
			db.close();
			// With locking on and position 3 selected, this shows Password 'Use' and then Interval
			// '3day(s)'.
			Toast.makeText(this, "Password '" + chageToString(isSetPassword) + "'"+"\n"+"Interval '"+ inteval +"day(s)'." , Toast.LENGTH_LONG).show();
			// RESULT_OK tells the activity that started this one that the settings were saved.
			setResult(RESULT_OK);
			finish();
		} else if(v.getId() == R.id.ButtonSettingPass1) {
			// Toggling only changes the in-memory flag and the visuals; nothing is stored until
			// Save.
			isSetPassword = 0;
			setPassImage();
			setPasswordEdit();
		    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} else if(v.getId() == R.id.ButtonSettingPass2) {
			isSetPassword = 1;
			setPassImage();
			setPasswordEdit();
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * Maps 0 to "Use" and every other value to "Disuse" for the save toast.
	 */
	private String chageToString(int temp) {
		if(temp == 0) {
			return "Use";
		} else {
			return "Disuse";
		}
	}
	/**
	 * Binds each day label into a setting_sp row, reusing convertView when the spinner passes one
	 * in; getSystemService here is the enclosing activity's.
	 */
	public class DataAdapter extends ArrayAdapter<String> {
		private ArrayList<String> items;
		public DataAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
		      LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		      v = vi.inflate(R.layout.setting_sp, null);
		    }
		    String d = items.get(position);
			if (d != null) {
		       TextView tvContent = (TextView) v.findViewById(R.id.TextViewSettingSP);
		       tvContent.setText(d);
		    }
		    return v;
		}

	}
}
