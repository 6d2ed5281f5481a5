package com.nd.pluto.apm;

import android.util.Log;

/**
 * The APM's switches: which monitors (stalls, network, crashes) are on, and the user id the
 * collected data is filed under.
 */
public final class PlutoApm {

    private static final String TAG = "PlutoApm";

    private static volatile boolean blockMonitor;
    private static volatile boolean networkMonitor;
    private static volatile boolean crashMonitor;
    private static volatile String uniqueId;

    private PlutoApm() {
    }

    public static void enableBlockMonitor() {
        blockMonitor = true;
        Log.i(TAG, "block monitor on");
    }

    public static void disableBlockMonitor() {
        blockMonitor = false;
        Log.i(TAG, "block monitor off");
    }

    public static void enableNetworkMonitor() {
        networkMonitor = true;
        Log.i(TAG, "network monitor on");
    }

    public static void disableNetworkMonitor() {
        networkMonitor = false;
        Log.i(TAG, "network monitor off");
    }

    public static void enableCrashMonitor() {
        crashMonitor = true;
        Log.i(TAG, "crash monitor on");
    }

    public static void disableCrashMonitor() {
        crashMonitor = false;
        Log.i(TAG, "crash monitor off");
    }

    public static void setUniqueID(String id) {
        uniqueId = id;
        Log.i(TAG, "unique id " + id);
    }
}
