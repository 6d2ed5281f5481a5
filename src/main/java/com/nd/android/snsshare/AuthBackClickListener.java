package com.nd.android.snsshare;

import android.view.View;

/**
 * The sign-in screen's back button: leaves without binding the site.
 */
class AuthBackClickListener implements View.OnClickListener {

	private final SNSAuthorized authorized;

	AuthBackClickListener(SNSAuthorized authorized) {
		this.authorized = authorized;
	}

	@Override
	public void onClick(View v) {
		authorized.webView.stopLoading();
		authorized.finish();
	}
}
