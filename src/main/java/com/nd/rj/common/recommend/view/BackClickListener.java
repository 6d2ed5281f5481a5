package com.nd.rj.common.recommend.view;

import android.view.View;

/**
 * The detail screen's back button closes it.
 */
class BackClickListener implements View.OnClickListener {

	private final NdSoftDetailView detailView;

	BackClickListener(NdSoftDetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		detailView.finish();
	}
}
