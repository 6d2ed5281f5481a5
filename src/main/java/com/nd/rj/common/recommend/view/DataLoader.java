package com.nd.rj.common.recommend.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Told on the main thread when the update thread has fetched the list: the lists are shown anew
 * from what the loader now keeps.
 */
class DataLoader extends Handler {

	static final int LOADED = 1;

	private final RecommendSoftDemo demo;

	DataLoader(RecommendSoftDemo demo, byte unused) {
		super(Looper.getMainLooper());
		this.demo = demo;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LOADED && !demo.isFinishing()) {
			demo.refreshLists();
		}
	}
}
