/*
 * Stand-in for the 91 platform SDK's navigator (com.nd.commplatform.PlatformNavigator): tells the platform's
 * caller that the control centre was left or failed. No caller registers with this stand-in, so it logs.
 */
package com.nd.commplatform;

import android.util.Log;

public final class PlatformNavigator {

    private static final String TAG = "PlatformNavigator";

    private PlatformNavigator() {
    }

    public static void notifyExit() {
        Log.i(TAG, "control centre left");
    }

    public static void notifyError(int code) {
        Log.i(TAG, "control centre left with error " + code);
    }
}
