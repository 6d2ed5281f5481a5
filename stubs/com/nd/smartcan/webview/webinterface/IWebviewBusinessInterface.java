/*
 * Stand-in for the maker's web screen business hooks (com.nd.smartcan.webview.webinterface.
 * IWebviewBusinessInterface): full screen (video), the page's view, and the bridge being ready.
 */
package com.nd.smartcan.webview.webinterface;

import android.view.View;

public interface IWebviewBusinessInterface {

    void enterFullScreen();

    void exitFullScreen();

    boolean isFullScreen();

    View getWebViewInstance();

    /** The bridge script was injected into the page. */
    void onInjectSuccess();
}
