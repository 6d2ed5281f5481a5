package com.nd.rj.common.login.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.rj.common.RjServer;

import java.io.ByteArrayInputStream;
import java.net.URI;

/**
 * Links open in the same web view. The pages the screen is given name the account service's hosts;
 * they are fetched from the one configured server (RjServer, the server stand-in), path and query
 * kept, so no named host is reached.
 */
class OpenUrlWebViewClient extends WebViewClient {

	private final NdOpenUrl openUrl;

	OpenUrlWebViewClient(NdOpenUrl openUrl) {
		this.openUrl = openUrl;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		openUrl.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		openUrl.progressBar.setVisibility(View.GONE);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		Uri uri = request.getUrl();
		String server = URI.create(RjServer.url("/")).getAuthority();
		if (!"GET".equals(request.getMethod()) || uri.getAuthority() == null || uri.getAuthority().equals(server)) {
			return null;
		}
		String query = uri.getEncodedQuery();
		byte[] page = RjServer.get(RjServer.url(uri.getEncodedPath() + (query == null ? "" : "?" + query)));
		if (page == null) {
			page = new byte[0];
		}
		return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(page));
	}
}
