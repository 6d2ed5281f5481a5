package com.nd.rj.common.recommend.view;

import com.nd.rj.common.recommend.AsyncImageLoader;
import com.nd.rj.common.recommend.model.SoftInfo;

import java.util.ArrayList;

/**
 * Fetches the recommended software for the screen's app id, server and network type, then has the
 * screen's handler refresh the lists. When the service can't be reached the lists stay as they are.
 */
class UpdateThread extends Thread {

	private final RecommendSoftDemo demo;

	UpdateThread(RecommendSoftDemo demo) {
		super("rj-recommend-update");
		this.demo = demo;
	}

	@Override
	public void run() {
		ArrayList<SoftInfo> items = new AsyncImageLoader(demo).getSoftList(demo.appId, demo.serverType, demo.netType);
		if (items != null) {
			demo.dataLoader.sendEmptyMessage(DataLoader.LOADED);
		}
	}
}
