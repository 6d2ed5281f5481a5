package com.Fendavel.UI;

import com.Fendavel.update.UpdateChecker;

/** Astro's end of the update check: noted in its log (a newer version is offered by the checker). */
class AstroUpdateListener implements UpdateChecker.UpdateListener {
	final Astro astro;

	AstroUpdateListener(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onUpdateChecked(boolean newerVersion) {
		astro.logStep(newerVersion ? "update: a newer version" : "update: up to date");
	}
}
