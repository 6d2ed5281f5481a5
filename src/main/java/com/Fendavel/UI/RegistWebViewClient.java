package com.Fendavel.UI;

import android.webkit.WebViewClient;

/** Keeps the pages of the online registration inside Regist_online's WebView. */
class RegistWebViewClient extends WebViewClient {
	RegistWebViewClient(Regist_online activity) {
	}
}
