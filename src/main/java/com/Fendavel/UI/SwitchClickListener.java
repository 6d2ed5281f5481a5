package com.Fendavel.UI;

import android.view.View;

/** Astro's switch: shows the lunar line in place of the scrolling fortune, or back. */
class SwitchClickListener implements View.OnClickListener {
	final Astro astro;

	SwitchClickListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onClick(View v) {
		boolean lunarShown = astro.lunarText.getVisibility() == View.VISIBLE;
		astro.lunarText.setVisibility(lunarShown ? View.GONE : View.VISIBLE);
		astro.slideText.setVisibility(lunarShown ? View.VISIBLE : View.INVISIBLE);
	}
}
