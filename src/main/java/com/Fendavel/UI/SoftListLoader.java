package com.Fendavel.UI;

import com.nd.rj.common.recommend.AsyncImageLoader;

import java.util.Date;

/**
 * Setting_more's download of the recommended list, off the UI thread: the recommend service's list is
 * fetched and kept, read again into the screen's list, the day noted under "LAST_DOWN" when it came,
 * and the screen's handler told.
 */
class SoftListLoader extends Thread {
	final Setting_more setting;

	SoftListLoader(Setting_more setting) {
		super("SoftListLoader");
		this.setting = setting;
	}

	@Override
	public void run() {
		boolean fetched = new AsyncImageLoader(setting.context).getSoftList("", 0, 0) != null;
		setting.loadSoftList();
		if (fetched)
			setting.prefStore.putString("LAST_DOWN", new Date(System.currentTimeMillis()).toLocaleString().substring(0, 10));
		setting.listHandler.sendEmptyMessage(fetched ? SoftListHandler.LOADED : SoftListHandler.FAILED);
	}
}
