/*
 * Stand-in for the maker's default web engine (com.nd.smartcan.webview.global.defaultImp.DefGlobWebView): it
 * owns the android.webkit.WebView a web container shows and tells the container's IWebClient what the page
 * does. Requests for hosts the app's code names (see NamedHostRoute) are answered from the server stand-in
 * (the astro.server setting) while the page keeps its own address.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpRequestInterceptionBean;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.ISslErrorHandler;
import com.nd.smartcan.webview.outerInterface.IWebView;

public class DefGlobWebView {

    private final WebView mWebView;
    /** Read on the web view's background thread too (shouldInterceptRequest). */
    private volatile IWebView.IWebClient mClient;

    public DefGlobWebView(Context context) {
        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new Client());
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                IWebView.IWebClient client = mClient;
                if (client != null) {
                    client.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    /** The android.webkit.WebView. */
    public View getWebView() {
        return mWebView;
    }

    /** The callbacks of the screen showing the page; null stops them. */
    public void setWebClient(IWebView.IWebClient client) {
        mClient = client;
    }

    private final class Client extends WebViewClient {

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The WebResourceRequest form calls this one.
            IWebView.IWebClient client = mClient;
            return client != null && client.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.onLoadStared(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.onLoadSuccess();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.onLoadResource(url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.doUpdateVisitedHistory(url, isReload);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The WebResourceError form calls this one for the main page.
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.onLoadFail(failingUrl, errorCode);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {
            IWebView.IWebClient client = mClient;
            if (client == null) {
                handler.cancel();
                return;
            }
            client.onReceivedSslError(error.getUrl(), new ISslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new ISslError() {
                @Override
                public SslCertificate getCertificate() {
                    return error.getCertificate();
                }
            });
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            IWebView.IWebClient client = mClient;
            if (client != null) {
                IHttpRequestInterceptionBean bean = client.shouldInterceptRequest(view, url);
                if (bean != null && bean.isIntercept()) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    return new WebResourceResponse(mimeType, null, bean.getInputStream());
                }
            }
            return NamedHostRoute.fetch(request);
        }
    }

    private final class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.isDoLoading(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.onReceivedTitle(title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            IWebView.IWebClient client = mClient;
            if (client != null) {
                client.onReceivedFavicon(icon);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            IWebView.IWebClient client = mClient;
            return client != null && client.onConsoleMessage(new CommonConsoleMessage(message.message(),
                    message.sourceId(), message.lineNumber(), String.valueOf(message.messageLevel())));
        }
    }
}
