package com.Fendavel.ComFun;

import android.content.Context;

import android.widget.Toast;

import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.AppState;
import com.ralrazo.CommData.SettingsState;

/**
 * The older version's small helpers.
 */
public class OtherHelp {

	/** dp to whole pixels. */
	public static int dipToPx(Context context, float dp) {
		return CommonUtils.dpToPx(context, dp);
	}

	public static boolean isNetworkAvailable(Context context) {
		return CommonUtils.isNetworkConnected(context);
	}

	/** Whether there is a network; without one the user is told so. */
	public static boolean checkNetwork(Context context) {
		if (isNetworkAvailable(context)) {
			return true;
		}
		showToast(context, R.string.ERR_CANTCONNECT);
		return false;
	}

	public static void showToast(Context context, int resId) {
		CommonUtils.showToastById(context, resId);
	}

	/** A longer note. */
	public static void showHint(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showMessage(Context context, String message) {
		CommonUtils.showToast(context, message);
	}

	/** Loading failed: the reason when the network is down, otherwise the last error's code. */
	public static void showLoadError(Context context) {
		if (!isNetworkAvailable(context)) {
			showToast(context, R.string.ERR_CANTCONNECT);
		} else {
			showMessage(context, context.getString(R.string.old_error_code, AppState.lastErrorCode));
		}
	}

	/** The error of the last operation ({@link AppState#errorCode}). */
	public static void showError(Context context) {
		showMessage(context, context.getString(R.string.old_error_code, AppState.errorCode));
	}

	/** Closes every screen of the app. */
	public static void exitApp(Context context) {
		ActivityStack.finishAllActivities();
	}

	/**
	 * Whether the weather can be shown: a network, and a default city chosen or located by GPS
	 * (the "Gps" setting).
	 */
	public static boolean isConfigured(Context context) {
		boolean located = context.getSharedPreferences("Gps", Context.MODE_PRIVATE).getBoolean("gps", false);
		return isNetworkAvailable(context)
				&& (located || (SettingsState.defaultCity != null && SettingsState.defaultCity.length() > 0));
	}
}
