package com.Fendavel.ComFun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.Fendavel.util.ActivityStack;

/** The older main screen's app helpers, over the live ActivityStack. */
public class AppUtil {
	private AppUtil() {
	}

	public static int getVersionCode(Context context) {
		return ActivityStack.getVersionCode(context);
	}

	/** Closes every open screen of the app. */
	public static void finishAll() {
		ActivityStack.finishAllActivities();
	}

	/** Opens a screen from a screen. */
	public static void openActivity(Activity activity, Class<?> target) {
		ActivityStack.startActivity(activity, target);
	}

	/** Opens a screen from any context (a new task when it is no screen). */
	public static void startActivity(Context context, Class<?> target) {
		Intent intent = new Intent(context, target);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
