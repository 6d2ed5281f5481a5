/*
 * Stand-in for the maker's web container helpers (com.nd.smartcan.webview.WebViewUtil).
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.view.View;

public final class WebViewUtil {

    private WebViewUtil() {
    }

    /** Sets the view's visibility on the activity's main thread (full-screen changes come from the page). */
    public static void setViewVisibility(Activity activity, final View view, final int visibility) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        });
    }
}
