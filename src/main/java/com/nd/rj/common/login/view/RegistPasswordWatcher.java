package com.nd.rj.common.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.login.LoginTips;

/**
 * Keeps the mail registration's password to what the rule allows: letters and digits, at most 12;
 * what it takes out is told with the password rule's tip.
 */
class RegistPasswordWatcher implements TextWatcher {

	static final int MAX_LENGTH = 12;

	private final Context regist;

	RegistPasswordWatcher(Context regist) {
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
		if (limit(s)) {
			LoginTips.showTip(regist, CommonCodes.invalidPassword);
		}
	}

	/** Drops what isn't a letter or digit and cuts the text at MAX_LENGTH; true when it took any out. */
	static boolean limit(Editable s) {
		int length = s.length();
		for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
			char c = s.charAt(i);
			if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) {
				s.delete(i, i + 1);
			}
		}
		if (s.length() > MAX_LENGTH) {
			s.delete(MAX_LENGTH, s.length());
		}
		return s.length() != length;
	}
}
