package com.Fendavel.manager;

import android.content.Context;
import android.util.Log;

import com.Fendavel.Entity.ads.AdConfig;

/**
 * The older tab shell's ads: the list of ads from the server (the live app's ad list, which keeps
 * its last answer), fetched in the background; without network the list kept from this run is used.
 */
public class AdManager {
	private static final String TAG = "AdManager";
	private static AdManager instance;

	private volatile AdConfig config;

	private AdManager() {
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	public void loadFromNetwork() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					config = AdConfig.getData();
				} catch (RuntimeException e) {
					Log.w(TAG, "ad list not loaded", e);
				}
			}
		}, TAG).start();
	}

	public void loadFromCache() {
		Log.d(TAG, config == null ? "no ad list kept" : "ads kept: " + config.getAdSenseCount());
	}
}
