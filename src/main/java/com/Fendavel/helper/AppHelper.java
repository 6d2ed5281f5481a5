package com.Fendavel.helper;

import android.content.Context;

import com.Fendavel.modules.ModuleProvider;

/**
 * Counts the use of the older version's functions, off the screen's thread.
 */
public class AppHelper {
	private Context context;

	public AppHelper(Context context) {
		this.context = context;
	}

	/** Counts one use of a function (by its key). */
	public void report(String key) {
		if (context != null) {
			ModuleProvider.getStatisticsModule().doStatistics(key);
		}
	}

	/** The screen has stopped: nothing more is counted for it. */
	public void release() {
		context = null;
	}
}
