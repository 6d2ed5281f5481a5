/*
 * Tells the user a newer app version exists. isNeeded reads the server config and compares its
 * version code with the local code. Only a strictly greater server code sets versionName, which
 * then serves as the daily key and as the argument of the notification text.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.UI.PeopleMainEx;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;

/**
 * 版本检查
 */
public class UpdateNotify extends BaseNotify {

	private String versionName;

	/**
	 * For example, server 12 against local 11 returns true and records the name. An equal or lower
	 * code, or a null config, returns false and leaves versionName unchanged.
	 */
	private boolean updateIfNewer(VersionInfo serverInfo) {
		if (serverInfo != null) {
			int newVersion = serverInfo.getServerVersion();
			int currentVersion = ComponentConfig.getVersionCode();
			Log.d("BaseNotify", getClass().getSimpleName() + " isNeedNotify: localVersion = " + currentVersion + ",serverVersion = " + newVersion);
			if (newVersion > currentVersion) {
				versionName = serverInfo.getServerVersionName();
				return true;
			}
		}
		return false;
	}

	@Override
	protected String getKey() {
		// Because the key is the version name, each new version gets its own record.
		return versionName;
	}

	@Override
	protected int getNotifyId() {
		return 100021;
	}

	@Override
	protected boolean isNeeded(Context context) {
		VersionInfo serverInfo = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
		return updateIfNewer(serverInfo);
	}


	@Override
	protected String getTitle(Context context) {
		return context.getString(R.string.hint_update);
	}

	@Override
	protected String getText(Context context) {
		return context.getResources().getString(R.string.update_notify, versionName);
	}

	@Override
	protected Intent getIntent(Context context) {
		return new Intent(context, PeopleMainEx.class);
	}

}
