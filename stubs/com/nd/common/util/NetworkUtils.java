/*
 * Stand-in for the maker's common library network helper (com.nd.common.util.NetworkUtils): asks the
 * system's ConnectivityManager through the app's own com.Fendavel.util.NetworkUtil.
 */
package com.nd.common.util;

import android.content.Context;

import com.Fendavel.util.NetworkUtil;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when a network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtil.isNetworkAvailable(context);
    }

    /** True when a network is connected (the library's older name of the same check). */
    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }
}
