package com.Fendavel.logic;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;

/**
 * Asks the server for the app's newest version, as the live update check does.
 */
public class VersionChecker {
	private VersionInfo info;

	/** True when the server answered. */
	public boolean check() {
		try {
			info = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
		} catch (Exception e) {
			info = null;
		}
		return info != null;
	}

	public int getServerVersionCode() {
		return info == null ? 0 : info.getServerVersion();
	}

	public String getServerVersionName() {
		return info == null ? "" : info.getServerVersionName();
	}
}
