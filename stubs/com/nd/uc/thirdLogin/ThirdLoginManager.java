/*
 * Stand-in for the sign-in SDK's third-party login manager (com.nd.uc.thirdLogin.ThirdLoginManager): login
 * components register a factory per platform ("nd99", ...). Nothing in this program starts a third-party
 * login through it, so there is never a login in progress to hand a returning intent (WXEntryActivity) to.
 */
package com.nd.uc.thirdLogin;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThirdLoginManager {

    private static final String TAG = "ThirdLoginManager";
    private static final ThirdLoginManager INSTANCE = new ThirdLoginManager();

    private final Map<String, IThirdPlatformAuthFactory> mFactories = new ConcurrentHashMap<>();

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        return INSTANCE;
    }

    /** Registers the login handler factory of a platform; a later one for the same platform replaces it. */
    public void setFactory(String platformType, IThirdPlatformAuthFactory factory) {
        if (platformType == null || factory == null) {
            return;
        }
        mFactories.put(platformType, factory);
    }

    /** The intent a platform's app sent back to activity; no login is in progress, so it is only logged. */
    public void handleIntent(Activity activity) {
        Log.i(TAG, "handleIntent: no third-party login in progress, ignored " + activity.getIntent());
    }
}
