package com.Fendavel.UI;

import android.app.Activity;
import android.view.View;

/**
 * A back button: Setting_forum's leaves the forum; Logined_lovefaq's goes from the result lists back
 * to the form, and leaves the Q&A from the form.
 */
class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Setting_forum activity) {
		this.activity = activity;
	}

	BackClickListener(Logined_lovefaq activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof Logined_lovefaq) {
			Logined_lovefaq faq = (Logined_lovefaq) activity;
			if (faq.resultLayout.getVisibility() == View.VISIBLE) {
				faq.resultLayout.setVisibility(View.GONE);
				faq.formLayout.setVisibility(View.VISIBLE);
				return;
			}
		}
		activity.finish();
	}
}
