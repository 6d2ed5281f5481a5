/*
 * A click hides the soft keyboard first and then hands control to the activity's submitForm.
 */
package com.Fendavel.UI;

import android.view.View;

/** Logined_lovefaq's submit of the first answers. */
class SubmitClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	SubmitClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		activity.submitForm();
	}
}
