package com.Fendavel.UI;

/** Logined_lovefaq's fresh load for another person: the timing is asked again, kept (15010) and shown, as the first load. */
class ReloadLoveInfoTask extends LoadLoveInfoTask {
	ReloadLoveInfoTask(Logined_lovefaq activity, byte unused) {
		super(activity, unused);
	}
}
