package com.Fendavel.UI;

import android.webkit.WebViewClient;

/** Keeps the forum's pages inside Setting_forum's WebView. */
class ForumWebViewClient extends WebViewClient {
	ForumWebViewClient(Setting_forum activity) {
	}
}
