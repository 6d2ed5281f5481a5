package com.nd.rj.common.login.view;

import android.view.View;

/**
 * The login button: signs in with the account and password in the fields.
 */
class LoginClickListener implements View.OnClickListener {

	private final NdLogin login;

	LoginClickListener(NdLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.hideSoftInput();
		NdLogin.doLogin(login);
	}
}
