/*
 * Checks the typed password against the one passed in the launching intent. OK finishes on a match
 * and shows a toast otherwise. Cancel and the Back key both go through onBackPressed, so both
 * report RESULT_OK. The only exit that leaves the default RESULT_CANCELED is the correct password.
 */
package View.EasyTodoListAdmob.SangGeon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Asks for the password given in the "password" extra. The right one finishes with no result and
 * lets the user into Main; Cancel and Back finish with RESULT_OK, on which Main quits the app.
 */
public class Login extends Activity implements View.OnClickListener {
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setAdView();
		// If the extra is absent this is null, and String.equals(null) is false, so no typed text
		// matches.
		password = getIntent().getStringExtra("password");
		Button btn1 = (Button) findViewById(R.id.ButtonLoginOk);
		Button btn2 = (Button) findViewById(R.id.ButtonLoginCan);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
	}

	public void setAdView() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLogin);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layout.addView(adView, param);
		adView.loadAd(new AdRequest());
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard first, so it does not stay open after a finish or over the toast.
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		if (v.getId() == R.id.ButtonLoginOk) {
			EditText ed = (EditText) findViewById(R.id.EditLoginPass);
			if (ed.getText().toString().equals(password)) {
				// No setResult here, so the caller receives the default RESULT_CANCELED.
				finish();
			} else {
				Toast.makeText(this, "Wrong password.", Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == R.id.ButtonLoginCan) {
			// Cancel reuses the Back handling so the two share one result.
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}
}
