package com.Fendavel.service;

import android.content.Context;

import com.Fendavel.Widget.UpdateService;
import com.Fendavel.component.ComponentConfig;

/**
 * What the older home screen starts once: the live app's configuration (server addresses) and its
 * widget service, told of the current host, as the live start screen does.
 */
public class AppInitializer {
	private static AppInitializer instance;

	private final Context context;
	private boolean done;

	private AppInitializer(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AppInitializer getInstance(Context context) {
		if (instance == null)
			instance = new AppInitializer(context);
		return instance;
	}

	public synchronized void init() {
		if (done)
			return;
		ComponentConfig.init(context, false);
		UpdateService.start(context);
		UpdateService.notifyHostChanged(context);
		done = true;
	}
}
