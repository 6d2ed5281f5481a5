/*
 * Started service that takes work requests as intents carrying an integer "type" extra. Type 7
 * calls UpdateInfosControler.updateInfos when a network is available; any other or missing type
 * does nothing. The static updateInfos is the entry point other components use to send type 7.
 */
package com.nd.ytz.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.nd.common.util.NetworkUtils;

public class UpdateWeatherService extends Service {
	
	static final String TAG = "UpdateWeatherService";
	private static final String PARAM_TYPE = "type";
	
	
	private static final int UPDATE_INFOS = 7;
	public static void updateInfos(Context context) {
	    Intent intent = new Intent(context, UpdateWeatherService.class);
	    intent.putExtra(PARAM_TYPE, UPDATE_INFOS);
	    context.startService(intent);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null != intent) {
		    // -1 marks a missing extra and skips the switch.
		    int type = intent.getIntExtra(PARAM_TYPE, -1);
			if (-1 != type) {
				switch (type) {
				case UPDATE_INFOS:{
				    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
	                    // The service itself is passed as the context. The work continues on a
	                    // background executor, so onStartCommand returns at once.
	                    UpdateInfosControler.updateInfos(this);
	                }else{
	                   // Both branches end up returning the superclass result.
	                   return super.onStartCommand(intent, flags, startId);
	                }
				}
					break;
				default:
					break;
				}
			}
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
}
