package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;

/** Home's settings entry: opens the settings; Home refreshes when they return (request 1004). */
class SettingClickListener implements View.OnClickListener {
	final Home home;

	SettingClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.startActivityForResult(new Intent(home, Setting_main.class), 1004);
	}
}
