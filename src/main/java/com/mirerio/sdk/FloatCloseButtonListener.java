/*
 * Handles a tap on the floating close button by hiding the view and stopping ad auto-refresh.
 */
package com.mirerio.sdk;

import android.view.View;

class FloatCloseButtonListener implements View.OnClickListener {
	final GHView ghView;

	FloatCloseButtonListener(GHView view) {
		ghView = view;
	}

	@Override
	public void onClick(View view) {
		// 悬浮的关闭按钮(在右上角)
		ghView.setVisibility(8);
		ghView.ghAdView.mAdView.setAutorefreshEnabled(false);
	}
}
