package com.Fendavel.UI;

import java.util.TimerTask;

/** Two seconds after Astro's first back press: a further back press no longer exits. */
class ExitResetTask extends TimerTask {
	final Astro astro;

	ExitResetTask(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void run() {
		astro.resetExit();
	}
}
