/*
 * Stand-in for the maker's common library image address helper (com.nd.common.util.ImageUrlUtils), which
 * can't be had: the address of a picture for a given width, as com.nd.common.image.ImageUrls makes it.
 */
package com.nd.common.util;

import com.nd.common.image.ImageUrls;

public final class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    /** url asking for the picture width pixels wide. */
    public static String getUrlForWidth(String url, int width) {
        return ImageUrls.getThumbUrl(url, width);
    }

    /** url asking for the picture width pixels wide. */
    public static String getSizedUrl(String url, int width) {
        return ImageUrls.getThumbUrl(url, width);
    }
}
