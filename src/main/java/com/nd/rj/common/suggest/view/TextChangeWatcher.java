package com.nd.rj.common.suggest.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.nd.rj.common.CommonCodes;

/**
 * While feedback is typed, the hint line tells how many of the 140 characters are left; with the
 * field empty it shows the hint again.
 */
class TextChangeWatcher implements TextWatcher {

	static final int MAX_LENGTH = 140;

	private final UISubmitOpinionAty aty;

	TextChangeWatcher(UISubmitOpinionAty aty) {
		this.aty = aty;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			aty.hintView.setText(CommonCodes.opinion_hint);
		} else {
			aty.hintView.setText(aty.getString(CommonCodes.opinion_count, MAX_LENGTH - s.length()));
		}
	}
}
