/*
 * Stand-in for the maker's common resource library helper (com.nd.sdp.android.common.res.StyleUtils),
 * which is not to be had. The app only asks it for the Activity behind a view's context, which a
 * theme wrapper (ContextThemeWrapper and the like) may hide.
 */
package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class StyleUtils {

    /**
     * Unwraps ContextWrappers until an Activity is found; null when there is none.
     */
    public static Activity contextThemeWrapperToActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
