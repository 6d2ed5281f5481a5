/*
 * Logs page load errors through the mall activity and keeps link clicks inside its sub WebView,
 * recording each target URL there; other views get the default handling.
 */
package com.Fendavel.UI;

import android.webkit.WebView;
import android.webkit.WebViewClient;

	class ExtWebViewClient extends WebViewClient{
		final Setting_mall mall;
		ExtWebViewClient(Setting_mall activity) {
			mall = activity;
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
			mall.debug("onReceivedError：" + description);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(mall.subWebView != null && mall.subWebView == view){
				mall.currentUrl = url;
				// lastUrl follows navigation only until the user first touches the sub view; after
				// that it stays fixed as the point the back key compares against.
				if(!mall.wasTouched)
					mall.lastUrl = url;
				view.loadUrl(url);
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
