/*
 * Stand-in for the maker's commons library's device helper (com.nd.hy.android.commons.util.device.AndroidUtil).
 */
package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AndroidUtil {

    private AndroidUtil() {
    }

    /** The screen's {width, height} in pixels. */
    public static int[] getScreenDimention(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
