package com.Fendavel.ComFun;

import android.content.Context;
import android.util.Log;

import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.NetworkUtil;

/** The older main screen's toasts, messages, network check and log, over the live helpers. */
public class CommonUtil {
	private static final String TAG = "Astro";

	private CommonUtil() {
	}

	public static void showToast(Context context, int resId) {
		CommonUtils.showToastById(context, resId);
	}

	/** A message to read: a longer toast of the text. */
	public static void showMessage(Context context, int resId) {
		CommonUtils.showToast(context, context.getString(resId));
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
