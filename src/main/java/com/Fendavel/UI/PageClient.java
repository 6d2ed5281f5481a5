package com.Fendavel.UI;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the links of WebActivity's page inside its WebView. */
class PageClient extends WebViewClient {
	final WebActivity activity;

	PageClient(WebActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
