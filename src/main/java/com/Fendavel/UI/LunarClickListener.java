package com.Fendavel.UI;

import android.view.View;

/** Astro's lunar area: fetches the day's record again. */
class LunarClickListener implements View.OnClickListener {
	final Astro astro;

	LunarClickListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onClick(View v) {
		astro.startRefresh();
	}
}
