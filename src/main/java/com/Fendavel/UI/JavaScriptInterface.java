/*
 * Page script in the main WebView reaches callJS under the name android (registered by
 * Setting_mall); it opens the given URL in a new sub WebView and hides the main view.
 */
package com.Fendavel.UI;

import org.apache.cordova.CordovaWebView;

	class JavaScriptInterface{
		final Setting_mall mall;
		JavaScriptInterface(Setting_mall activity) {
			mall = activity;
		}
		public void callJS(final String url) {
			// isLoading stays set until resetToMain clears it, so a second call while a sub view
			// is open only shows the toast.
			if(mall.isLoading){
				mall.showToast("页面加载中，请勿重复点击。\n如有异常，请退出商城重新进入。");
				return;
			}
			mall.isLoading = true;
			mall.currentUrl = url;
			mall.runOnUiThread(new Runnable(){
				@Override
				public void run() {

					mall.debug("createWebView:" + url);
					mall.goneView(mall.mainWebView);
					mall.subWebView = new CordovaWebView(mall);
					mall.subWebView.getSettings().setJavaScriptEnabled(true);
					mall.subWebView.loadUrl(url);
					mall.webContainer.setOnTouchListener(mall.touchListener);
					mall.subWebView.setWebViewClient(new ExtWebViewClient(mall));
					mall.subWebView.setOnTouchListener(mall.touchListener);
					mall.webContainer.addView(mall.subWebView);
				}});

		}
		
	}
