package com.Fendavel.UI;

/**
 * The work of {@link UIBaseAty#runAsync(String)}: counts one use of the function key.
 */
class BackgroundRunnable implements Runnable {
	private final UIBaseAty activity;
	private final String key;

	BackgroundRunnable(UIBaseAty activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void run() {
		if (activity.helper != null) {
			activity.helper.report(key);
		}
	}
}
