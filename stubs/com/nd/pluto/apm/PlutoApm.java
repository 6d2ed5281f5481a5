/*
 * Stand-in for the maker's APM SDK's switches (com.nd.pluto.apm.PlutoApm): no monitor runs here, each is logged.
 */
package com.nd.pluto.apm;

import android.util.Log;

/**
 * The APM's switches: which monitors (stalls, network, crashes) are on, and the user id the
 * collected data is filed under. No monitor runs in this program to read them, so each is logged.
 */
public final class PlutoApm {

    private static final String TAG = "PlutoApm";

    private PlutoApm() {
    }

    public static void enableBlockMonitor() {
        Log.i(TAG, "block monitor on");
    }

    public static void disableBlockMonitor() {
        Log.i(TAG, "block monitor off");
    }

    public static void enableNetworkMonitor() {
        Log.i(TAG, "network monitor on");
    }

    public static void disableNetworkMonitor() {
        Log.i(TAG, "network monitor off");
    }

    public static void enableCrashMonitor() {
        Log.i(TAG, "crash monitor on");
    }

    public static void disableCrashMonitor() {
        Log.i(TAG, "crash monitor off");
    }

    public static void setUniqueID(String id) {
        Log.i(TAG, "unique id " + id);
    }
}
