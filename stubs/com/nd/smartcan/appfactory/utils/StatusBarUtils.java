/*
 * Stand-in for the host's status bar helper (com.nd.smartcan.appfactory.utils.StatusBarUtils): gives a
 * screen's status bar the host's default colour, the theme's colorPrimaryDark (black when the theme has none).
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.WindowManager;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setDefaultWindowStatusBarColor(Activity activity) {
        TypedArray attrs = activity.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        int color = attrs.getColor(0, Color.BLACK);
        attrs.recycle();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
