package com.nd.rj.common.login.view;

import android.view.View;

/**
 * The title bar's back button closes the page.
 */
class OpenUrlBackListener implements View.OnClickListener {

	private final NdOpenUrl openUrl;

	OpenUrlBackListener(NdOpenUrl openUrl) {
		this.openUrl = openUrl;
	}

	@Override
	public void onClick(View v) {
		openUrl.finish();
	}
}
