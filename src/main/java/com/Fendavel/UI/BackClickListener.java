package com.Fendavel.UI;

import android.app.Activity;
import android.view.View;

/** A back button: Setting_forum's leaves the forum. */
class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Setting_forum activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
