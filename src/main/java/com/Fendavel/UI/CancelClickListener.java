/*
 * Finishes Logined_lovefaq outright, whatever view is showing, unlike BackClickListener, which
 * first steps back from the result lists.
 */
package com.Fendavel.UI;

import android.view.View;

/** Logined_lovefaq's cancel buttons: leave the Q&A. */
class CancelClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	CancelClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
