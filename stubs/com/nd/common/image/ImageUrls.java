/*
 * Stand-in for the maker's common library image address helper (com.nd.common.image.ImageUrls), which
 * can't be had: the address of a picture at a given size, asked of the picture's server with a "size"
 * query parameter (a server that doesn't scale ignores it).
 */
package com.nd.common.image;

import android.text.TextUtils;

public final class ImageUrls {

    private ImageUrls() {
    }

    /** url asking for the picture size pixels wide; an empty url stays as it is. */
    public static String getThumbUrl(String url, int size) {
        if (TextUtils.isEmpty(url) || size <= 0) {
            return url;
        }
        int fragment = url.indexOf('#');
        String head = fragment < 0 ? url : url.substring(0, fragment);
        String tail = fragment < 0 ? "" : url.substring(fragment);
        return head + (head.indexOf('?') < 0 ? "?" : "&") + "size=" + size + tail;
    }
}
