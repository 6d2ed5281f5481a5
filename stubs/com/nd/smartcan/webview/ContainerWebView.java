/*
 * Part of the web container stand-in (see WebContainerDelegate): the IWebView over the default engine's
 * android.webkit.WebView. Screens reach that WebView through the private field "mGodWebView"
 * (DefGlobWebView.getWebView()), so the field keeps that name.
 */
package com.nd.smartcan.webview;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.nd.smartcan.webview.global.defaultImp.DefGlobWebView;
import com.nd.smartcan.webview.outerInterface.IWebViewExt;

import java.util.Map;

final class ContainerWebView implements IWebViewExt {

    private final DefGlobWebView mGodWebView;

    ContainerWebView(DefGlobWebView godWebView) {
        mGodWebView = godWebView;
    }

    private WebView webView() {
        return (WebView) mGodWebView.getWebView();
    }

    @Override
    public void loadUrl(String url) {
        webView().loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (additionalHttpHeaders == null) {
            webView().loadUrl(url);
        } else {
            webView().loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public String getUrl() {
        return webView().getUrl();
    }

    @Override
    public void stopLoading() {
        webView().stopLoading();
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView().evaluateJavascript(script, resultCallback);
    }

    @Override
    public boolean canGoBack() {
        return webView().canGoBack();
    }

    @Override
    public void goBack() {
        webView().goBack();
    }

    @Override
    public View getView() {
        return webView();
    }

    @Override
    public boolean getWebViewSetting() {
        return webView().getSettings().getJavaScriptEnabled();
    }

    @Override
    public void setWebViewSetting(boolean enable) {
        webView().getSettings().setJavaScriptEnabled(enable);
    }

    /** This container injects no bridge script. */
    @Override
    public boolean hasInjectBridge() {
        return false;
    }
}
