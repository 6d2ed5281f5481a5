package com.Fendavel.UI;

import android.app.AlertDialog;
import android.view.View;

/** The title's left button of Logined_lovefaq: says how the Q&A goes. */
class HelpClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	HelpClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle(R.string.astro_love_timing)
				.setMessage(R.string.lovefaq_help).setPositiveButton(R.string.ok, null).show();
	}
}
