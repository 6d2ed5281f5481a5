package com.nd.android.snsshare;

import android.view.View;

/**
 * The count line's clear button empties the text.
 */
class ClearClickListener implements View.OnClickListener {

	private final SNSEditShare share;

	ClearClickListener(SNSEditShare share) {
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		share.contentEdit.setText("");
		share.edited = true;
	}
}
