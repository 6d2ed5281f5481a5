/*
 * Stand-in for the rj common SDK's sign-in notifier (com.nd.rj.common.login.LoginNotifier), which can't
 * be had: holds the one callback of the sign-in screen and tells it the outcome.
 */
package com.nd.rj.common.login;

import com.nd.rj.common.login.model.LoginUser;

public final class LoginNotifier {

	private static LoginCallback sCallback;

	private LoginNotifier() {
	}

	public static synchronized void setCallback(LoginCallback callback) {
		sCallback = callback;
	}

	/** Tells the callback the signed-in user, or null for a cancelled sign-in. */
	public static void notifyLogin(LoginUser user) {
		LoginCallback callback;
		synchronized (LoginNotifier.class) {
			callback = sCallback;
		}
		if (callback != null) {
			callback.onLogin(user);
		}
	}
}
