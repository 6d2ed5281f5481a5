package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;

/** Logined_lovefaq's share of the summary: the person's line, the summary and its detail, to an app that takes text. */
class ShareClickListener implements View.OnClickListener {
	final Logined_lovefaq activity;

	ShareClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sAbstract = activity.getHeader(activity.getString(R.string.astro_love_timing), null,
				activity.summaryNameText.getText() + "：" + activity.summaryInfoText.getText() + "\n"
						+ activity.summaryDetailText.getText());
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, activity.sAbstract);
		activity.startActivity(Intent.createChooser(send, activity.getString(R.string.astro_love_timing)));
	}
}
