package com.Fendavel.UI;

import android.view.View;

/** Regist_online's back button: leaves the registration page. */
class BackClickListener2 implements View.OnClickListener {
	final Regist_online activity;

	BackClickListener2(Regist_online activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
