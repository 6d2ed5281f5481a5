package com.Fendavel.UI;

import android.view.View;

/** Astro's bottom menu bar: opens the screen's options menu. */
class MenuClickListener implements View.OnClickListener {
	final Astro astro;

	MenuClickListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onClick(View v) {
		astro.openOptionsMenu();
	}
}
