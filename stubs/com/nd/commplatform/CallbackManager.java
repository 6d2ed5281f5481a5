/*
 * Stand-in for the 91 platform SDK's callback manager (com.nd.commplatform.CallbackManager): tells the
 * platform's caller about a platform screen (here, one that could not show its layout). No caller registers
 * with this stand-in, so the news is logged.
 */
package com.nd.commplatform;

import android.util.Log;

public final class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void dispatch(ActivityInfo info) {
        Log.w("CallbackManager", "platform screen without its layout: " + (info.activity == null ? null : info.activity.getClass().getName()));
    }
}
