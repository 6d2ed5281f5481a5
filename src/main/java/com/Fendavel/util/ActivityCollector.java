package com.Fendavel.util;

/** The older home's exit: every open screen of the app is closed, over the live ActivityStack. */
public class ActivityCollector {
	private ActivityCollector() {
	}

	public static void finishAll() {
		ActivityStack.finishAllActivities();
	}
}
