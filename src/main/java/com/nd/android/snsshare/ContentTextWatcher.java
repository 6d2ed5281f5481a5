package com.nd.android.snsshare;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts down the characters left of the share's limit in the clear button, and marks the text as
 * edited.
 */
class ContentTextWatcher implements TextWatcher {

	private final SNSEditShare share;

	ContentTextWatcher(SNSEditShare share) {
		this.share = share;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		share.edited = true;
		if (share.clearView != null) {
			share.clearView.setText(String.valueOf(share.maxLength - s.length()) + " ×");
		}
	}
}
