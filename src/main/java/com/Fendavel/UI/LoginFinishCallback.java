package com.Fendavel.UI;

import com.Fendavel.core.LoginFinishListener;

/** Told when Astro's sign-in ends: the login check runs again on the UI thread. */
class LoginFinishCallback implements LoginFinishListener {
	final Astro astro;

	LoginFinishCallback(Astro astro) {
		this.astro = astro;
	}

	@Override
	public void onLoginFinish() {
		astro.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				astro.checkLogin();
			}
		});
	}
}
