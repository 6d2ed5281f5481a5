package com.nd.rj.common.login.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once the password is typed (anything but the remembered-password placeholder), the remembered
 * password and the automatic sign-in are no longer used.
 */
class PasswordWatcher implements TextWatcher {

	private final NdLogin login;

	PasswordWatcher(NdLogin login) {
		this.login = login;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!"*******".equals(s.toString())) {
			NdLogin.clearSavedPassword(login);
			NdLogin.clearAutoLogin(login);
		}
	}
}
