package com.Fendavel.UI;

/** Home's day luck, off the UI thread: the answer goes to Home's luck handler. */
class LuckTask implements Runnable {
	final Home home;

	LuckTask(Home home) {
		this.home = home;
	}

	@Override
	public void run() {
		Home.loadLuckInBackground(home, home.luckHandler.obtainMessage());
	}
}
