package com.nd.rj.common.login.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the screen's progress bar, hidden once the page is loaded.
 */
class OpenUrlChromeClient extends WebChromeClient {

	private final NdOpenUrl openUrl;

	OpenUrlChromeClient(NdOpenUrl openUrl) {
		this.openUrl = openUrl;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		openUrl.progressBar.setProgress(newProgress);
		openUrl.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
	}
}
