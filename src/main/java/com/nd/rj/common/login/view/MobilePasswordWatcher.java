package com.nd.rj.common.login.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the mobile registration's password to the same rule as the mail one: letters and digits, at
 * most 12.
 */
class MobilePasswordWatcher implements TextWatcher {

	private final NdRegistMobile regist;

	MobilePasswordWatcher(NdRegistMobile regist) {
		this.regist = regist;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		RegistPasswordWatcher.limit(s);
	}
}
