package com.Fendavel.UI;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the lottery pages inside Visitor_CaiPiao's WebView. */
class CaiPiaoWebClient extends WebViewClient {
	final Visitor_CaiPiao activity;

	CaiPiaoWebClient(Visitor_CaiPiao activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
