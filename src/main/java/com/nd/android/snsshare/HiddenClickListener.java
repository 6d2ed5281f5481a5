/*
 * A tap moves focus to the share editor's text field and asks the input method to show the
 * keyboard for it.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the text brings the keyboard up for it.
 */
class HiddenClickListener implements View.OnClickListener {

	private final SNSEditShare share;

	HiddenClickListener(SNSEditShare share) {
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		// Focus comes first, because the input method shows the keyboard only for the view that
		// has focus.
		share.contentEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) share.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(share.contentEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
