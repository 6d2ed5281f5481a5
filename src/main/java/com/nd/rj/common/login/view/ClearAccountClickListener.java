package com.nd.rj.common.login.view;

import android.view.View;

/**
 * The clear button of the account field: empties account and password, so nothing remembered is
 * used for the next sign-in.
 */
class ClearAccountClickListener implements View.OnClickListener {

	private final NdLogin login;

	ClearAccountClickListener(NdLogin login) {
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		login.accountEdit.setText("");
		login.passwordEdit.setText("");
		NdLogin.clearSavedPassword(login);
		NdLogin.clearAutoLogin(login);
		login.accountEdit.requestFocus();
	}
}
