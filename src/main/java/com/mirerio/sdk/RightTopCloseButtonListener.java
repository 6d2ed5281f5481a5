/*
 * Handles a tap on the top-right close button: hides the view, stops auto-refresh, then reports
 * the close.
 */
package com.mirerio.sdk;

import android.view.View;

class RightTopCloseButtonListener implements View.OnClickListener {
	final GHView ghView;

	RightTopCloseButtonListener(GHView view) {
		ghView = view;
	}

	@Override
	public void onClick(View view) {
		ghView.setVisibility(8);
		ghView.ghAdView.mAdView.setAutorefreshEnabled(false);
		ghView.ghAdView.adClosed();
	}
}
