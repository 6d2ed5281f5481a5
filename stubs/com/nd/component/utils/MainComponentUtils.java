/*
 * Stand-in for the host's main component helpers (com.nd.component.utils.MainComponentUtils).
 */
package com.nd.component.utils;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The main component's helpers: the screens to close when the user logs out.
 */
public final class MainComponentUtils {

    /** Screens registered to be finished on logout; weakly held, so a destroyed screen is never kept. */
    private static final Set<Activity> FINISH_WHEN_LOGOUT =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>()));

    private MainComponentUtils() {
    }

    public static void registerFinishActivityWhenLogout(Activity activity) {
        if (activity != null) {
            FINISH_WHEN_LOGOUT.add(activity);
        }
    }

    public static void unregisterFinishActivityWhenLogout(Activity activity) {
        FINISH_WHEN_LOGOUT.remove(activity);
    }
}
