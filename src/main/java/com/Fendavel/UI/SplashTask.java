package com.Fendavel.UI;

import android.view.View;

/** Astro two seconds after the welcome: the welcome line goes, the main views come up and the sign-in is checked. */
class SplashTask implements Runnable {
	final Astro astro;

	SplashTask(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void run() {
		if (astro.isFinishing())
			return;
		View welcome = astro.findViewById(R.id.familystar);
		if (welcome != null)
			welcome.setVisibility(View.GONE);
		astro.initViews();
		astro.checkLogin();
	}
}
