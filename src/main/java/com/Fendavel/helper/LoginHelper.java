package com.Fendavel.helper;

import android.app.Activity;

import com.Fendavel.core.LoginManager;

/**
 * Makes sure a screen's user is signed in before a signed-in function runs.
 */
public class LoginHelper {
	private final Activity activity;
	private LoginManager loginManager;

	public LoginHelper(Activity activity) {
		this.activity = activity;
	}

	public void setLoginManager(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	/** True when someone is signed in; otherwise the sign-in page opens and false is returned. */
	boolean ensureLogin() {
		if (loginManager != null && !loginManager.isAnonymous()) {
			return true;
		}
		if (loginManager != null) {
			loginManager.promptRegister(activity);
		}
		return false;
	}
}
