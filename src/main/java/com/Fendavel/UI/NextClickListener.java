package com.Fendavel.UI;

import android.view.View;

/** Logined_lovefaq's next step, after the years of the result lists are answered. */
class NextClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	NextClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		activity.nextStep();
	}
}
