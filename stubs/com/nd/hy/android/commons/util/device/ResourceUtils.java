/*
 * Stand-in for the maker's commons library's resource helper (com.nd.hy.android.commons.util.device.ResourceUtils).
 */
package com.nd.hy.android.commons.util.device;

import android.content.Context;

import com.Fendavel.util.DensityUtil;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** dp to pixels on this screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
