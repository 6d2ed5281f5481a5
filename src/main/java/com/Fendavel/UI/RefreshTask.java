package com.Fendavel.UI;

import android.os.Message;

/** Astro's refresh off the UI thread: updates the day record from the server and hands it to the UI handler. */
class RefreshTask implements Runnable {
	final Astro astro;

	RefreshTask(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void run() {
		astro.dayRecordCache.update();
		Message message = astro.uiHandler.obtainMessage(UiHandler.RECORD_REFRESHED, astro.dayRecordCache.getRecord());
		astro.uiHandler.sendMessage(message);
	}
}
