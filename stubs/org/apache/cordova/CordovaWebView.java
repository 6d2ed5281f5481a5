/*
 * Stand-in for Cordova 2.x's web view (org.apache.cordova.CordovaWebView): a plain android.webkit.WebView
 * with Cordova's backHistory(). No Cordova plugin bridge is run.
 */
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

    public CordovaWebView(Context context) {
        super(context);
    }

    /** Goes one page back in the history; false when there is none. */
    public boolean backHistory() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
