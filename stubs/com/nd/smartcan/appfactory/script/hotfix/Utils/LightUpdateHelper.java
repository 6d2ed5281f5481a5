/*
 * Stand-in for the host SDK's light app update checks (com.nd.smartcan.appfactory.script.hotfix.Utils.
 * LightUpdateHelper), which web screens call through their life cycle. This host installs no light apps
 * (offline web components), so there is never an update to look for or apply.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.app.Activity;

import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.commons.util.logger.Logger;

public final class LightUpdateHelper {

    private static final String TAG = "LightUpdateHelper";

    private LightUpdateHelper() {
    }

    public static void onCreate(String componentId, int type) {
        Logger.d(TAG, "onCreate " + componentId + ": no light apps in this host");
    }

    public static void onResume(Activity activity, ILightAppUpdate update, String componentId, int type) {
        Logger.d(TAG, "onResume " + componentId + ": no light apps in this host");
    }

    public static void onDestroy(String componentId, int type) {
        Logger.d(TAG, "onDestroy " + componentId + ": no light apps in this host");
    }
}
