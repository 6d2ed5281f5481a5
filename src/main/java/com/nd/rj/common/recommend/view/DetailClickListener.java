package com.nd.rj.common.recommend.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.rj.common.recommend.model.SoftInfo;

/**
 * A tap on the detail area hands the software's download address (the SoftInfo in the view's tag)
 * to whatever views such addresses.
 */
class DetailClickListener implements View.OnClickListener {

	private final NdSoftDetailView detailView;

	DetailClickListener(NdSoftDetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		SoftInfo softInfo = (SoftInfo) v.getTag();
		if (softInfo == null || softInfo.getDownUrl().length() == 0) {
			return;
		}
		try {
			detailView.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(softInfo.getDownUrl())));
		} catch (ActivityNotFoundException e) {
			// nothing on the device views the address
		}
	}
}
