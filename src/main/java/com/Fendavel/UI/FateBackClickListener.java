package com.Fendavel.UI;

import android.view.View;

/** Function_fate's back button: as the back key, closes the open menu first, else the screen. */
class FateBackClickListener implements View.OnClickListener {
	final Function_fate activity;

	FateBackClickListener(Function_fate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
