package com.Fendavel.UI;

import android.view.View;

/** Astro's bottom menu bar: shows or hides the grid of functions. */
class MenuClickListener implements View.OnClickListener {
	final Astro astro;

	MenuClickListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onClick(View v) {
		View grid = astro.findViewById(R.id.gridview);
		grid.setVisibility(grid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
