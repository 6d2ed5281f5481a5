/*
 * Finishes WebActivity directly, so closing ignores any back history the page's WebView holds.
 */
package com.Fendavel.UI;

import android.view.View;

/** WebActivity's close button: leaves the page. */
class CloseClickListener implements View.OnClickListener {
	final WebActivity activity;

	CloseClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
