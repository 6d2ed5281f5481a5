package com.Fendavel.UI;

import android.webkit.WebViewClient;

/** Keeps the links of WebActivity's page inside its WebView. */
class PageClient extends WebViewClient {
	PageClient(WebActivity activity, byte unused) {
	}
}
