/*
 * Entry point for every notify broadcast, both system and custom. It first initialises the
 * component configuration, then lets the notify module dispatch the action to each matching
 * handler. After that, a connectivity broadcast becomes a network-availability event, plus a
 * host-changed call when online. A date-change broadcast becomes a date-changed event. Both events
 * are published through NotifyModuleImpl's subjects.
 */
package com.Fendavel.modules.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.annotation.Keep;
import android.util.Log;

import com.Fendavel.Widget.UpdateService;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.NetworkUtil;

/**
 *    notify所有入口，包括系统广播，自定义广播
 */
@Keep
public class NotifyBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = "NotifyBroadcastReceiver";

	public static final String COMPONENT_START = "com.nd.android.action.astro_component_start";//启动component广播

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			Log.d("AstroComponent","NotifyBroadcastReceiver onReceive: " + intent.getAction());
			ComponentConfig.init(context, true);
			ModuleProvider.getModule(NotifyModule.class).showNotify(context, intent.getAction());
			// Exceptions here are printed and swallowed, including a ClassCastException if the
			// provider returns another NotifyModule implementation, so the receiver does not
			// crash.
			try {
				String action = intent.getAction();
				Context applicationContext = context.getApplicationContext();
				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {//网络广播
					boolean connected = NetworkUtil.isNetworkAvailable(applicationContext);
					((NotifyModuleImpl) ModuleProvider.getNotifyModule())
							.notifyNetworkChanged(connected);
					if (connected) {
						// The host-changed call is made only when the new state is connected.
						UpdateService.notifyHostChanged(applicationContext);
					}
				}
				if (Intent.ACTION_DATE_CHANGED.equals(action)) {//日期变更广播
					((NotifyModuleImpl) ModuleProvider.getNotifyModule())
							.notifyDateChanged(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
