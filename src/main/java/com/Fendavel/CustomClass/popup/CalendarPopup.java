package com.Fendavel.CustomClass.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Fendavel.CustomClass.dialog.OnCalendarDialogListener;
import com.Fendavel.Entity.CalendarData;
import com.ralrazo.CommData.DateInfo;

/**
 * The older version's date picker, over the screen of the field it was opened from. The picked
 * date ("yyyy-M-d") goes into that field when it is a text, and to the listeners.
 */
public class CalendarPopup {
	/** Told the picked date. */
	public interface OnDateSelectedListener {
		void onCalendarSelected(Object sender, CalendarData date);
	}

	private final PopupWindow window;
	private final DatePicker picker;
	private View anchor;
	private OnCalendarDialogListener textListener;
	private OnDateSelectedListener dateListener;

	public CalendarPopup(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		picker = new DatePicker(context);
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick();
			}
		});
		root.addView(picker);
		root.addView(ok);
		window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	private void pick() {
		CalendarData date = new CalendarData();
		date.Year = picker.getYear();
		date.Month = picker.getMonth() + 1;
		date.Day = picker.getDayOfMonth();
		String text = date.Year + "-" + date.Month + "-" + date.Day;
		window.dismiss();
		if (anchor instanceof TextView) {
			((TextView) anchor).setText(text);
		}
		if (textListener != null) {
			textListener.onDateSelected(text);
		}
		if (dateListener != null) {
			dateListener.onCalendarSelected(this, date);
		}
	}

	public void setDate(DateInfo date) {
		picker.updateDate(date.getYear(), date.getMonth() - 1, date.getDay());
	}

	/** Starts on a "yyyy-M-d" date; other text is ignored. */
	public void setDate(String date) {
		String[] parts = date.trim().split("-");
		if (parts.length == 3) {
			try {
				picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
						Integer.parseInt(parts[2]));
			} catch (NumberFormatException e) {
				// not a date: the picker keeps its day
			}
		}
	}

	public void setOnDateSelectedListener(OnCalendarDialogListener listener) {
		textListener = listener;
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		dateListener = listener;
	}

	public boolean isShowing() {
		return window.isShowing();
	}

	/** Shows the picker over the screen of the field v. */
	public void showAt(View v) {
		anchor = v;
		window.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
	}

	public void show(View v) {
		if (!window.isShowing()) {
			showAt(v);
		}
	}
}
