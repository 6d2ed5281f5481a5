package com.nd.android.snsshare;

import android.view.View;

import com.nd.rj.common.microblogging.ResizeLayout;

/**
 * When the keyboard takes room (the body shrinks) the picture is hidden, and shown again, if there is
 * one to share, when the body grows back.
 */
class ResizeListener implements ResizeLayout.ResizeListener {

	private final SNSEditShare share;

	ResizeListener(SNSEditShare share) {
		this.share = share;
	}

	@Override
	public void onResize(int h, int oldh) {
		if (oldh == 0 || share.imageView == null) {
			return;
		}
		if (h < oldh) {
			share.imageView.setVisibility(View.GONE);
		} else if (share.imageReady && share.thumbBitmap != null) {
			share.imageView.setVisibility(View.VISIBLE);
		}
	}
}
