package com.Fendavel.UI;

import android.view.View;

/** GuidePage's next button (on the last page): leaves the guide with RESULT_OK. */
class GuideNextClickListener implements View.OnClickListener {
	final GuidePage activity;

	GuideNextClickListener(GuidePage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitWithResult();
	}
}
