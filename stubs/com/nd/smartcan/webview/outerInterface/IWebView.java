/*
 * Stand-in for the maker's web container page view (com.nd.smartcan.webview.outerInterface.IWebView): the
 * web view a WebContainerDelegate holds, and IWebClient, the screen's callbacks for what the page does. The
 * one implementation here runs on android.webkit.WebView (see WebContainerDelegate and DefGlobWebView).
 */
package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;

import com.nd.smartcan.webview.global.CommonConsoleMessage;

public interface IWebView {

    void loadUrl(String url);

    /** The address of the page shown, or null before the first load. */
    String getUrl();

    void stopLoading();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    boolean canGoBack();

    void goBack();

    /** The view to put on screen. */
    View getView();

    /** Whether page scripts run. */
    boolean getWebViewSetting();

    void setWebViewSetting(boolean enable);

    /** Whether the page has the container's JS bridge script. */
    boolean hasInjectBridge();

    /** What the page does, told to the screen that shows it. */
    interface IWebClient {

        /** A navigation to url; true when the screen handles it and the page must not load it. */
        boolean shouldOverrideUrlLoading(String url);

        /** A page (the one at newUrl) started loading. */
        void onLoadStared(String newUrl);

        void onLoadResource(String url);

        void doUpdateVisitedHistory(String url, boolean isReload);

        /** Load progress, 0 to 100. */
        void isDoLoading(int progress);

        /** The page finished loading (also after a failure, which onLoadFail reported first). */
        boolean onLoadSuccess();

        /** The page at url could not be loaded; errorCode is one of WebViewClient's ERROR_ codes. */
        void onLoadFail(String url, int errorCode);

        void onReceivedTitle(String pageTitle);

        void onReceivedFavicon(Bitmap icon);

        /** The certificate of url is not trusted; the handler must be told to proceed or cancel. */
        void onReceivedSslError(String url, ISslErrorHandler handler, ISslError error);

        /** A request of the page (on a background thread); a bean that intercepts supplies the answer. */
        IHttpRequestInterceptionBean shouldInterceptRequest(View view, String url);

        boolean onConsoleMessage(CommonConsoleMessage consoleMessage);

        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                             long contentLength);
    }
}
