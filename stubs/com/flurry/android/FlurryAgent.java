/*
 * Stand-in for the Flurry analytics entry point (com.flurry.android.FlurryAgent). The obfuscated library
 * internals under src/main/java/com/flurry/android come without it; this plain one only logs.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void setReportLocation(boolean reportLocation) {
        Log.d(TAG, "setReportLocation " + reportLocation);
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.d(TAG, "onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "onEndSession");
    }

    public static void onEvent(String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }
}
