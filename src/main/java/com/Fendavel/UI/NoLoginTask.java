package com.Fendavel.UI;

import android.view.View;

/** Astro without a signed-in user: no loading shown, the name line asks to register or sign in. */
class NoLoginTask implements Runnable {
	final Astro astro;

	NoLoginTask(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void run() {
		if (astro.loadingBar != null)
			astro.loadingBar.setVisibility(View.GONE);
		if (astro.hintText != null)
			astro.hintText.setText(R.string.alert_no_account);
	}
}
