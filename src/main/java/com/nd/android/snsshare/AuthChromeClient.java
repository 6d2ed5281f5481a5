package com.nd.android.snsshare;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The status line stays while the sign-in page loads and goes once it is loaded.
 */
class AuthChromeClient extends WebChromeClient {

	private final SNSAuthorized authorized;

	AuthChromeClient(SNSAuthorized authorized) {
		this.authorized = authorized;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress >= 100) {
			authorized.handler.sendEmptyMessage(AuthHandler.STATE_IDLE);
		}
	}
}
