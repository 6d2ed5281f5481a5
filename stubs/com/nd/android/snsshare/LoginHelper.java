/*
 * Stand-in for the maker's SNS share library's sign-in helper (com.nd.android.snsshare.LoginHelper), which
 * can't be had. A site counts as signed in once it is bound (the preferences "Association", "type" + its
 * number, true), which SNSAuthorized does after the sign-in page of the server stand-in; signing in opens
 * that screen for the site. The library's app key is not held here: it is empty, so a share keeps all its
 * 140 characters.
 */
package com.nd.android.snsshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.Fendavel.UI.R;

public final class LoginHelper {

	/** The request code of the sign-in screen when it is opened for a result. */
	public static final int REQUEST_LOGIN = 0x5353;

	private static final LoginHelper INSTANCE = new LoginHelper();

	private LoginHelper() {
	}

	public static LoginHelper getInstance() {
		return INSTANCE;
	}

	/** The app key the library appends to a share: none here. */
	public static String getAppKey() {
		return "";
	}

	/** Whether the sites of the share manager's type are signed in (for type 3: any site). */
	public boolean isLoggedIn(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(AssociationStore.PREFS, Context.MODE_PRIVATE);
		int type = ShareManager.getInstance(context).getType();
		if (type == ShareManager.TYPE_SINA || type == ShareManager.TYPE_TENCENT) {
			return prefs.getBoolean("type" + type, false);
		}
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith("type") && prefs.getBoolean(key, false)) {
				return true;
			}
		}
		return false;
	}

	/** Opens the sign-in screen of the site of type (for type 3: the first built-in site). */
	public void login(Context context, int type) {
		int site = type == ShareManager.TYPE_TENCENT ? ShareManager.TYPE_TENCENT : ShareManager.TYPE_SINA;
		Intent intent = new Intent(context, SNSAuthorized.class);
		intent.putExtra("SNS_TYPE", site);
		intent.putExtra("SNS_TYPE_NAME", context.getString(site == ShareManager.TYPE_TENCENT ? R.string.ps_tencent
				: R.string.ps_sina));
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, REQUEST_LOGIN);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
