package com.Fendavel.UI;

import android.webkit.WebViewClient;

/** Keeps the lottery pages inside Visitor_CaiPiao's WebView. */
class CaiPiaoWebClient extends WebViewClient {
	CaiPiaoWebClient(Visitor_CaiPiao activity) {
	}
}
