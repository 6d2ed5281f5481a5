package com.Fendavel.CustomClass.dialog;

/**
 * Told the date picked in a calendar popup, as "yyyy-M-d".
 */
public interface OnCalendarDialogListener {
	void onDateSelected(String date);
}
