/*
 * Stand-in for the host SDK's address helpers (com.nd.smartcan.appfactory.script.webkit.utils.UrlUtils).
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.net.Uri;

public final class UrlUtils {

    private UrlUtils() {
    }

    /** The host of url, or null. */
    public static String getUrlHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }
}
