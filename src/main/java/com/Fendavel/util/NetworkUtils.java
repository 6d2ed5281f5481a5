package com.Fendavel.util;

import android.content.Context;

/** The older version's network check, over the live NetworkUtil. */
public class NetworkUtils {
	private NetworkUtils() {
	}

	public static boolean isConnected(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}
}
