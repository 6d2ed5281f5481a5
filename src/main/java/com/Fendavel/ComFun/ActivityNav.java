package com.Fendavel.ComFun;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.Fendavel.util.ActivityStack;
import com.ralrazo.CommData.AppState;

import java.util.Locale;

/**
 * The older version's navigation: opening its screens for a result, the page its sign-in goes on
 * to, and the state kept across a screen's recreation.
 */
public class ActivityNav {
	/** The page the sign-in screens go on to when done. */
	private static int navTarget;

	public static void startForResult(Activity activity, Class<?> target, int requestCode) {
		ActivityStack.startActivityForResult(activity, target, requestCode);
	}

	public static void startForResultWithExtras(Activity activity, Class<?> target, int requestCode,
			Bundle extras) {
		ActivityStack.startActivityForResultWithExtras(activity, target, requestCode, extras);
	}

	public static void setNavTarget(int page) {
		navTarget = page;
	}

	/** The page set by {@link #setNavTarget(int)}. */
	public static int currentPage() {
		return navTarget;
	}

	/** Takes back the language a recreated screen kept ("LanguageType") and shows it. */
	public static void restore(Bundle state, Activity activity) {
		String type = state.getString("LanguageType");
		if (type == null || type.length() == 0) {
			return;
		}
		AppState.languageType = type;
		AppState.locale = Locale.forLanguageTag(type);
		Configuration config = activity.getResources().getConfiguration();
		config.locale = AppState.locale;
		activity.getResources().updateConfiguration(config,
				activity.getResources().getDisplayMetrics());
	}
}
