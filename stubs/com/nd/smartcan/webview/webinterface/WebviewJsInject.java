/*
 * Stand-in for the maker's page script snippets (com.nd.smartcan.webview.webinterface.WebviewJsInject).
 */
package com.nd.smartcan.webview.webinterface;

public final class WebviewJsInject {

    /** Script type that leaves the page's full-screen (video) mode. */
    public static final int TYPE_EXIT_FULL_SCREEN = 2;

    private WebviewJsInject() {
    }

    /**
     * The script of the given type for the page at url, or null when there is none. Only the exit from
     * full screen is known; it is the same for every page.
     */
    public static String getJsCode(String url, int type) {
        if (type == TYPE_EXIT_FULL_SCREEN) {
            return "if (document.exitFullscreen) { document.exitFullscreen(); }"
                    + " else if (document.webkitExitFullscreen) { document.webkitExitFullscreen(); }";
        }
        return null;
    }
}
