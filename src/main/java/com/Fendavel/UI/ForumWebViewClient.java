package com.Fendavel.UI;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the forum's pages inside Setting_forum's WebView. */
class ForumWebViewClient extends WebViewClient {
	final Setting_forum activity;

	ForumWebViewClient(Setting_forum activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
