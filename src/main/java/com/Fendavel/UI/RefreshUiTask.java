package com.Fendavel.UI;

/** Astro's refresh on the UI thread: shows the cached day record and starts a background refresh of it. */
class RefreshUiTask implements Runnable {
	final Astro astro;

	RefreshUiTask(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void run() {
		astro.startRefresh();
	}
}
