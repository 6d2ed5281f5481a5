package com.Fendavel.UI;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the pages of the online registration inside Regist_online's WebView. */
class RegistWebViewClient extends WebViewClient {
	final Regist_online activity;

	RegistWebViewClient(Regist_online activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
