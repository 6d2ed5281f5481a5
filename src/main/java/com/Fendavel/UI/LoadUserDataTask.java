package com.Fendavel.UI;

/** Astro's load of the signed-in user's data, off the UI thread; the UI handler is told when it ends. */
class LoadUserDataTask implements Runnable {
	final Astro astro;

	LoadUserDataTask(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void run() {
		astro.dataLoader.load();
		astro.uiHandler.sendEmptyMessage(UiHandler.USER_DATA_LOADED);
	}
}
