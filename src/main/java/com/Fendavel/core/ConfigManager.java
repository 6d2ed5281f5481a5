package com.Fendavel.core;

import android.content.Context;

import com.Fendavel.component.ComponentConfig;

/** The older version's start-up configuration: the live app's component configuration (server addresses, ...). */
public class ConfigManager {
	private static ConfigManager instance;

	private final Context context;

	private ConfigManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null)
			instance = new ConfigManager(context);
		return instance;
	}

	public void init() {
		ComponentConfig.init(context, false);
	}
}
