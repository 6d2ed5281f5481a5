package com.nd.android.snsshare;

import android.view.View;

/**
 * The picture picker: a picture that is attached is taken out of the share (hidden), and put back in
 * on the next tap. With no picture loaded it does nothing.
 */
class PickerClickListener implements View.OnClickListener {

	private final SNSEditShare share;

	PickerClickListener(SNSEditShare share) {
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		if (share.thumbBitmap == null) {
			return;
		}
		share.imageReady = !share.imageReady;
		share.imageView.setVisibility(share.imageReady ? View.VISIBLE : View.GONE);
	}
}
