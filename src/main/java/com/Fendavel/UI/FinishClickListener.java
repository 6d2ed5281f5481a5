package com.Fendavel.UI;

import android.view.View;

/** Logined_lovefaq's finish, once the answers are in: shows the summary of the timing. */
class FinishClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	FinishClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindSummary(activity.loveInfo);
		activity.formLayout.setVisibility(View.GONE);
		activity.resultLayout.setVisibility(View.GONE);
		activity.completeLayout.setVisibility(View.GONE);
		activity.summaryLayout.setVisibility(View.VISIBLE);
	}
}
