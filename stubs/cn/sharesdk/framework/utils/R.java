/*
 * Stand-in for the share SDK's resource lookup (cn.sharesdk.framework.utils.R), which can't be had: finds
 * the app's resources by name.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

public final class R {

    private R() {
    }

    /** The id of the app's string resource of that name (e.g. a platform name), or 0. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
