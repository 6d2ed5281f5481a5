/*
 * Hands each tap straight to NdLogin's static openForgetPassword, passing the login screen this
 * listener was built with.
 */
package com.nd.rj.common.login.view;

import android.view.View;

/**
 * "Forgot password": opens the recovery page.
 */
class ForgetPasswordClickListener implements View.OnClickListener {

	private final NdLogin login;

	ForgetPasswordClickListener(NdLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		NdLogin.openForgetPassword(login);
	}
}
