package com.nd.android.snsshare;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the sign-in page: when it sends the browser on to the return address with a code, the site
 * is signed in (AuthHandler's success); a page that fails to load is a failure. Other pages load in
 * the web view.
 */
class AuthWebViewClient extends WebViewClient {

	private final SNSAuthorized authorized;

	AuthWebViewClient(SNSAuthorized authorized) {
		this.authorized = authorized;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return returned(url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (returned(url)) {
			view.stopLoading();
		} else {
			authorized.handler.sendEmptyMessage(AuthHandler.STATE_WAITING);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		authorized.handler.sendEmptyMessage(AuthHandler.STATE_FAILED);
	}

	/** True when url is the return address with a code; the code then goes to the handler. */
	private boolean returned(String url) {
		if (url == null || !url.startsWith(AuthLoadTask.returnAddress())) {
			return false;
		}
		String code = Uri.parse(url).getQueryParameter("code");
		if (code == null || code.length() == 0) {
			authorized.handler.sendEmptyMessage(AuthHandler.STATE_FAILED);
		} else {
			authorized.handler.obtainMessage(AuthHandler.STATE_SUCCESS, code).sendToTarget();
		}
		return true;
	}
}
