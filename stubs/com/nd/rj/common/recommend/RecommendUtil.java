/*
 * Stand-in for the rj common SDK's recommend helpers (com.nd.rj.common.recommend.RecommendUtil), which
 * can't be had: the kind of network the device is on, as the recommend service is told it.
 */
package com.nd.rj.common.recommend;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class RecommendUtil {

	public static final int NET_NONE = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_MOBILE = 2;

	private RecommendUtil() {
	}

	public static int getNetType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NET_NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
	}
}
