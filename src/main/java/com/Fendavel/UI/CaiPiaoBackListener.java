package com.Fendavel.UI;

import android.view.View;

/** Visitor_CaiPiao's back button: leaves the lottery page. */
class CaiPiaoBackListener implements View.OnClickListener {
	final Visitor_CaiPiao activity;

	CaiPiaoBackListener(Visitor_CaiPiao activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
