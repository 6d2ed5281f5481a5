/*
 * Keeps a process-wide list of activities and bundles common Android helpers around it. Activities
 * join and leave the list through addActivity and removeActivity. finishAllActivities walks that
 * list and closes everything except PeopleMainEx screens. The start helpers build an explicit
 * Intent for a target class and pass it to launchIntent or launchIntentForResult, which turn an
 * OutOfMemoryError during launch into a toast. The version lookups and hideSoftKeyboard share no
 * state with the list.
 */
package com.Fendavel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.Fendavel.UI.PeopleMainEx;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Vector;

public class ActivityStack {
	/**
	 * Shared static registry whose methods Vector synchronizes one call at a time; duplicates are
	 * kept, and an entry stays until removeActivity is called, even after the activity has
	 * finished.
	 */
	private static Vector<Activity> activities = new Vector<Activity>();

	// Never runs; only keeps a reference to Hack.
	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns "" when the package is not found or its version name is null or empty, so callers
	 * never receive null.
	 */
	public static String getVersionName(Context context) {
		PackageManager localPackageManager = context.getPackageManager();
		String str = "";
		try {
			str = localPackageManager.getPackageInfo(context.getPackageName(),
					0).versionName;
			if (str == null || str.length() <= 0)
				return "";
		} catch (PackageManager.NameNotFoundException localException) {
			localException.printStackTrace();
		}
		return str;
	}

	/**
	 * Finishes each registered activity that is not null, not a PeopleMainEx and not already
	 * finishing, but leaves every entry in the list, so getActivityCount does not drop until each
	 * one calls removeActivity.
	 */
	public static void finishAllActivities() {
		int i = activities.size();
		for (int j = 0; j < i; j++) {
			Activity localActivity = activities.get(j);
			if ((localActivity != null)
					&& (!localActivity.getClass().equals(PeopleMainEx.class))
					&& (!localActivity.isFinishing()))
				localActivity.finish();
		}
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void startActivity(Activity activity, Class<?> targetClass) {
		launchIntent(new Intent(activity, targetClass),
				activity);
	}

	public static void startActivityForResult(Activity activity,
			Class<?> targetClass, int requestCode) {
		launchIntentForResult(new Intent(activity,
				targetClass), activity, requestCode);
	}

	public static void startActivityForResultWithExtras(Activity activity,
			Class<?> targetClass, int requestCode, Bundle extras) {
		Intent intent = new Intent(activity, targetClass);
		intent.putExtras(extras);
		launchIntentForResult(intent, activity, requestCode);
	}

	public static void startActivityWithExtras(Activity activity,
			Class<?> targetClass, Bundle extras) {
		Intent intent = new Intent(activity, targetClass);
		// Only this helper sets CLEAR_TOP, so if the target is already in the task the activities
		// above it are closed rather than a new copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(extras);
		launchIntent(intent, activity);
	}

	public static void startActivityFromContext(Context context,
			Class<?> targetClass) {
		launchIntentFromContext(new Intent(context, targetClass), context);
	}

	/**
	 * The FromContext variants cast the Context to Activity, so an application or service context
	 * throws ClassCastException.
	 */
	public static void startActivityForResultFromContext(Context context,
			Class<?> targetClass, int requestCode) {
		startActivityForResult((Activity) context, targetClass, requestCode);
	}

	public static void startActivityForResultWithExtrasFromContext(
			Context context, Class<?> targetClass, int requestCode, Bundle extras) {
		startActivityForResultWithExtras((Activity) context, targetClass,
				requestCode, extras);
	}

	public static void startActivityWithExtrasFromContext(Context context,
			Class<?> targetClass, Bundle extras) {
		startActivityWithExtras((Activity) context, targetClass, extras);
	}

	/**
	 * An OutOfMemoryError from the launch is caught and replaced by a toast asking the user to
	 * restart the app, so the caller keeps running without the new screen.
	 */
	private static void launchIntent(Intent intent, Activity activity) {
		try {
			activity.startActivity(intent);
		} catch (OutOfMemoryError localOutOfMemoryError) {
			CommonUtils.showToast(
					activity,
					"很抱歉，当前应用的内存不足，如要使用此功能，请退出应用重新进入");
		}

	}

	private static void launchIntentForResult(Intent intent, Activity activity,
			int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (OutOfMemoryError localOutOfMemoryError) {
			CommonUtils.showToast(
					activity,
					"很抱歉，当前应用的内存不足，如要使用此功能，请退出应用重新进入");
		}

	}

	private static void launchIntentFromContext(Intent intent, Context context) {
		launchIntent(intent, (Activity) context);
	}

	public static int getActivityCount() {
		return activities.size();
	}

	/**
	 * Yields 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int i = 0;
		PackageManager localPackageManager = context.getPackageManager();
		try {
			i = localPackageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException localException) {
			localException.printStackTrace();
		}
		return i;
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Does nothing unless the focused view is an EditText; HIDE_NOT_ALWAYS leaves the keyboard up
	 * if it was forced open.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		View localView = activity.getCurrentFocus();
		if ((localView == null) || (!(localView instanceof EditText)))
			return;
		InputMethodManager localInputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (localInputMethodManager != null)
			localInputMethodManager.hideSoftInputFromWindow(
					localView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
