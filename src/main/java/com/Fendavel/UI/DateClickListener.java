/*
 * Opens a date picker preset to today and writes the chosen date into whichever TextView was
 * clicked, so one listener can serve several fields.
 */
package com.Fendavel.UI;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/** A date field of Logined_lovefaq's form: a date picker writes the date picked into it ("yyyy-M-d"). */
class DateClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	DateClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Calendar today = Calendar.getInstance();
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			// DatePicker months run 0 to 11, hence month + 1: a picked month index of 2 with day 5
			// writes "-3-5" after the year, without zero padding.
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				((TextView) v).setText(year + "-" + (month + 1) + "-" + day);
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
	}
}
