package com.Fendavel.CustomClass.dialog;

/** Told the date picked in the older version's calendar popup, as the text shown for it ("yyyy-M-d"). */
public interface OnCalendarDialogListener {
	void onDateSelected(String date);
}
