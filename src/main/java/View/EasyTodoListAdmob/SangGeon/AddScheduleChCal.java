package View.EasyTodoListAdmob.SangGeon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

/**
 * Shows the day given in the int extras "year", "month" (1-based) and "date", and returns the
 * picked day in the same extras with RESULT_OK. Cancel returns no result.
 */
public class AddScheduleChCal extends Activity implements View.OnClickListener {
	private DatePicker picker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_schedule_ch_cal);
		Intent i = getIntent();
		picker = (DatePicker) findViewById(R.id.DatePickerChangeCalendar);
		picker.updateDate(i.getIntExtra("year", 0), i.getIntExtra("month", 0) - 1, i.getIntExtra("date", 0));
		Button btn1 = (Button) findViewById(R.id.ButtonChCalOK);
		Button btn2 = (Button) findViewById(R.id.ButtonChCalCancel);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ButtonChCalOK) {
			Intent data = new Intent();
			data.putExtra("year", picker.getYear());
			data.putExtra("month", picker.getMonth() + 1);
			data.putExtra("date", picker.getDayOfMonth());
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
