/*
 * Stand-in for the maker's extended page view (com.nd.smartcan.webview.outerInterface.IWebViewExt): a web
 * view that can also load a page with extra request headers.
 */
package com.nd.smartcan.webview.outerInterface;

import java.util.Map;

public interface IWebViewExt extends IWebView {

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);
}
