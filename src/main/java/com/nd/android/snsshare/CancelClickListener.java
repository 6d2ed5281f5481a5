package com.nd.android.snsshare;

import android.view.View;

/**
 * The share editor's back button: drops the picture and leaves without sharing.
 */
class CancelClickListener implements View.OnClickListener {

	private final SNSEditShare share;

	CancelClickListener(SNSEditShare share) {
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		SNSEditShare.recycleImageBitmap(share);
		share.finish();
	}
}
