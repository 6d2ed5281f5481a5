package com.nd.rj.common.login.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the account differs from the current user's, the remembered password of that user is dropped
 * and the password field emptied.
 */
class AccountWatcher implements TextWatcher {

	private final NdLogin login;

	AccountWatcher(NdLogin login) {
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
		if (login.currentUser != null && login.savedPasswordMd5 != null
				&& !s.toString().trim().equals(login.currentUser.getUserName())) {
			NdLogin.clearSavedPassword(login);
			NdLogin.clearAutoLogin(login);
			login.passwordEdit.setText("");
		}
	}
}
