package com.Fendavel.util;

import android.util.Log;

/** The older version's debug log. */
public class LogUtils {
	private static final String TAG = "Astro";

	private LogUtils() {
	}

	public static void debug(String message) {
		Log.d(TAG, message);
	}
}
