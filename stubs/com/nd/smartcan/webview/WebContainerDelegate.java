/*
 * Stand-in for the maker's web container (com.nd.smartcan.webview.WebContainerDelegate), which a web screen
 * creates and puts on screen: here one android.webkit.WebView (DefGlobWebView) behind an IWebView, with the
 * screen's IWebClient told what the page does. No bridge script is put into pages; the native modules handed to
 * injectToJs are reachable from the page's script as JavaScript interfaces under their entry names
 * (window.<entry>.invoke(method, paramJson), see JsModuleBridge).
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.global.defaultImp.DefGlobWebView;
import com.nd.smartcan.webview.outerInterface.IEventDispatcher;
import com.nd.smartcan.webview.outerInterface.IWebView;

public class WebContainerDelegate {

    private static final String TAG = "WebContainerDelegate";

    private final Activity mActivity;
    private final DefGlobWebView mGodWebView;
    private final ContainerWebView mWebView;
    private final JsEventCenter mJsEventCenter = new JsEventCenter();

    /**
     * @param activity  the screen that shows the page
     * @param altEngine asks for another web engine than the system's; there is only the system's here
     *                  (WebViewActivity passes false)
     */
    public WebContainerDelegate(Activity activity, boolean altEngine) {
        mActivity = activity;
        mGodWebView = new DefGlobWebView(activity);
        mWebView = new ContainerWebView(mGodWebView);
    }

    public IWebView getWebView() {
        return mWebView;
    }

    /** The view to put on screen: the web view itself. */
    public View getView() {
        return mGodWebView.getWebView();
    }

    public void setWebClient(IWebView.IWebClient client) {
        mGodWebView.setWebClient(client);
    }

    /** The host's event dispatcher for events the page sends; without a bridge none are sent, so it is not kept. */
    public void setDispatcher(IEventDispatcher dispatcher) {
    }

    public JsEventCenter getJsEventCenter() {
        return mJsEventCenter;
    }

    /** module is a JS module object, or the name of its class. */
    public void injectToJs(String entryName, Object module) {
        if (module instanceof String) {
            try {
                module = Class.forName((String) module).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                Logger.w(TAG, "injectToJs: " + entryName + ": cannot create " + module + ": " + e);
                return;
            }
        }
        ((WebView) mGodWebView.getWebView()).addJavascriptInterface(new JsModuleBridge(mActivity, module), entryName);
        Logger.i(TAG, "injectToJs: " + entryName + " (" + module.getClass().getName() + ")");
    }

    public void onActivityResume() {
        ((WebView) mGodWebView.getWebView()).onResume();
    }

    public void onActivityPause() {
        ((WebView) mGodWebView.getWebView()).onPause();
    }

    /** The container starts no activities (no file choosers), so no result is its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityDestory() {
        WebView webView = (WebView) mGodWebView.getWebView();
        mGodWebView.setWebClient(null);
        webView.stopLoading();
        webView.destroy();
    }
}
