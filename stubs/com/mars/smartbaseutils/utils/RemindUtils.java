/*
 * Stand-in for the maker's base utilities' reminder helper (com.mars.smartbaseutils.utils.RemindUtils): shows
 * a short message (a toast).
 */
package com.mars.smartbaseutils.utils;

import android.content.Context;
import android.widget.Toast;

public final class RemindUtils {

    public static final RemindUtils instance = new RemindUtils();

    private RemindUtils() {
    }

    public void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
