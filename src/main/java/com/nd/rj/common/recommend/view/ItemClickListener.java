package com.nd.rj.common.recommend.view;

import android.content.Intent;
import android.view.View;

import com.nd.rj.common.recommend.model.SoftInfo;

/**
 * A tap on a row opens the detail screen of its software (the SoftInfo in the row's tag).
 */
class ItemClickListener implements View.OnClickListener {

	private final NdSoftListAdapter adapter;

	ItemClickListener(NdSoftListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SoftInfo softInfo = (SoftInfo) v.getTag();
		if (softInfo != null) {
			adapter.mContext.startActivity(detailIntent(adapter.mContext, softInfo));
		}
	}

	/** The detail screen of softInfo, titled with its type name. */
	static Intent detailIntent(android.content.Context context, SoftInfo softInfo) {
		Intent intent = new Intent(context, NdSoftDetailView.class);
		intent.putExtra("title", softInfo.getTypeName());
		intent.putExtra("data", softInfo);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
