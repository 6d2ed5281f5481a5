package com.Fendavel.UI;

import android.view.View;

/** Astro while the user's data loads: shows the loading bar. */
class LoadingTask implements Runnable {
	final Astro astro;

	LoadingTask(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void run() {
		if (astro.loadingBar != null)
			astro.loadingBar.setVisibility(View.VISIBLE);
	}
}
