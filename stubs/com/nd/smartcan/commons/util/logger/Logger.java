/*
 * Stand-in for the maker's logger (com.nd.smartcan.commons.util.logger.Logger): each level writes to
 * android.util.Log under the caller's tag.
 */
package com.nd.smartcan.commons.util.logger;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** The levels with the calling class as the tag. */
    public static void d(Class<?> cls, String message) {
        d(cls.getSimpleName(), message);
    }

    public static void i(Class<?> cls, String message) {
        i(cls.getSimpleName(), message);
    }

    public static void w(Class<?> cls, String message) {
        w(cls.getSimpleName(), message);
    }
}
