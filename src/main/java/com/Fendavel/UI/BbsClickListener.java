/*
 * Starts Setting_forum on top of Home, so leaving the forum with its back button lands on Home
 * again.
 */
package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;

/** Home's forum entry: opens the forum. */
class BbsClickListener implements View.OnClickListener {
	final Home home;

	BbsClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.startActivity(new Intent(home, Setting_forum.class));
	}
}
