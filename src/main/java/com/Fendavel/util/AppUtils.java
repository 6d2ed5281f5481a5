package com.Fendavel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.Fendavel.component.ComponentConfig;

/**
 * The older version's app helpers: opening its screens (through the live ActivityStack), the
 * app's version, whether another app is installed, and the screen and function last used.
 */
public class AppUtils {
	private static final String PREFS = "old_app_state";

	public static String getVersionName(Context context) {
		return ActivityStack.getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		return ActivityStack.getVersionCode(context);
	}

	public static void startActivity(Context context, Class<?> target) {
		ActivityStack.startActivityFromContext(context, target);
	}

	public static void startActivity(Context context, Class<?> target, Bundle extras) {
		ActivityStack.startActivityWithExtrasFromContext(context, target, extras);
	}

	public static void startActivityWithExtras(Context context, Class<?> target, Bundle extras) {
		ActivityStack.startActivityWithExtrasFromContext(context, target, extras);
	}

	public static void startActivityForResult(Context context, Class<?> target, int requestCode) {
		ActivityStack.startActivityForResultFromContext(context, target, requestCode);
	}

	/** Keeps the code of the screen a new screen was opened from. */
	public static void recordActivityCode(int code) {
		putInt("activityCode", code);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Keeps the function last opened, for the next start. */
	public static void saveFunctionId(int functionId) {
		putInt("functionId", functionId);
	}

	private static void putInt(String key, int value) {
		Context app = ComponentConfig.getAppContext();
		if (app != null) {
			SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			prefs.edit().putInt(key, value).apply();
		}
	}
}
