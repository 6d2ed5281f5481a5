package com.Fendavel.CustomClass.View;

/**
 * Told which period the luck switch shows: 2 today, 0 this month, 1 this year.
 */
public interface OnStateChangedListener {
	void onStateChangedListener(int state);
}
