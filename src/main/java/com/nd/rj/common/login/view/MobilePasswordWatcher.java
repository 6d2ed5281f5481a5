package com.nd.rj.common.login.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.login.LoginTips;

/**
 * Keeps the mobile registration's password to the same rule as the mail one: letters and digits, at
 * most 12; what it takes out is told with the password rule's tip.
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
		if (RegistPasswordWatcher.limit(s)) {
			LoginTips.showTip(regist, CommonCodes.invalidPassword);
		}
	}
}
