/*
 * Sets the crash-upload app code from AppConfig.getAppId() when the process starts, then
 * initialises the crash handler with the application context and then ComponentConfig, so this
 * code runs before any activity.
 */
package com.Fendavel.CrashCollection;

import android.app.Application;

import com.Fendavel.Entity.AppConfig;
import com.Fendavel.component.ComponentConfig;
import com.nd.crashcollection.lib.CrashHandler;
import com.nd.crashcollection.lib.UploadCrashInfoService;

public class CrashCollection extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		UploadCrashInfoService.setAppCode(AppConfig.getAppId());
		CrashHandler.getInstance().init(getApplicationContext());
		ComponentConfig.init(this, false);
	}
	

}
