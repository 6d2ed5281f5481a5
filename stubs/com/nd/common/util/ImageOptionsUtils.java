/*
 * Stand-in for the maker's common library image options helper (com.nd.common.util.ImageOptionsUtils),
 * which can't be had: universal-image-loader display options as com.nd.common.image.ImageOptionsHelper
 * makes them.
 */
package com.nd.common.util;

import android.content.Context;

import com.nd.common.image.ImageOptionsHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ImageOptionsUtils {

    private ImageOptionsUtils() {
    }

    public static DisplayImageOptions.Builder createOptionsBuilder(Context context) {
        return ImageOptionsHelper.createBuilder(context);
    }
}
