package com.example.ndcomplatformlib;

import android.view.View;

/**
 * The test button: opens the pay platform from the button's screen.
 */
class BuyClickListener implements View.OnClickListener {

	private final MainActivity activity;

	BuyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startPay(v.getContext());
	}
}
