package com.nd.rj.common.login.view;

import android.app.Activity;
import android.content.Intent;

import com.nd.rj.common.login.LoginCallback;
import com.nd.rj.common.login.model.LoginUser;

/**
 * The login screen's sign-in callback: a signed-in user is handed back to the caller as the "USER"
 * extra of the result and the screen closes. A null user (cancelled) needs nothing more: the screen
 * has finished already.
 */
class LoginUserCallback implements LoginCallback {

	private final NdLogin login;

	LoginUserCallback(NdLogin login) {
		this.login = login;
	}

	@Override
	public void onLogin(LoginUser user) {
		if (user == null || login.isFinishing()) {
			return;
		}
		login.currentUser = user;
		Intent data = new Intent();
		data.putExtra("USER", user);
		login.setResult(Activity.RESULT_OK, data);
		login.finish();
	}
}
