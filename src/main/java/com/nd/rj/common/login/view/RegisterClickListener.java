package com.nd.rj.common.login.view;

import android.view.View;

/**
 * The title bar's left button of the login screen: goes to the register screen.
 */
class RegisterClickListener implements View.OnClickListener {

	private final NdLogin login;

	RegisterClickListener(NdLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		NdLogin.openRegister(login);
	}
}
