/*
 * Turns system broadcasts into requests for UpdateWeatherService to refresh push news. Screen-on
 * always triggers a refresh. Time, time-zone and date broadcasts trigger one only while the screen
 * is not flagged off. Connectivity changes trigger one only when a network is available.
 * Screen-off does nothing but set the flag that the time branch checks.
 */
package com.nd.ytz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.nd.common.util.NetworkUtils;
import com.nd.ytz.service.UpdateWeatherService;

public class StartupReceiver extends BroadcastReceiver {
	
	
	/**
	 * Set by screen-off and cleared by screen-on. It lives on this receiver instance, so it only
	 * suppresses time broadcasts that reach the same instance.
	 */
	protected boolean m_bFlagScReen = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
	    Log.i("StartupReceiver", "onUpdateService");
	    try {
		    if (null == intent ){
		        return ;
	        }
	        String strIntentAction = intent.getAction();
	        // The service is started with the application context rather than the receiver's
	        // short-lived context.
	        Context contextNew = context.getApplicationContext();
	        if (Intent.ACTION_SCREEN_OFF.equals(strIntentAction) ) {
	        	m_bFlagScReen = true;
	        }else if(Intent.ACTION_SCREEN_ON.equals(strIntentAction)) {
	        	m_bFlagScReen = false;
	        	UpdateWeatherService.updateInfos(contextNew);
	        } else if(Intent.ACTION_TIME_TICK.equals(strIntentAction) ||  
	        		(Intent.ACTION_TIMEZONE_CHANGED.equals(strIntentAction)) || (Intent.ACTION_DATE_CHANGED.equals(strIntentAction))
	        		|| (Intent.ACTION_TIME_CHANGED.equals(strIntentAction))) {
	            if (!m_bFlagScReen) {
	            	UpdateWeatherService.updateInfos(contextNew);
	            }
	        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(strIntentAction)) {
	            if (NetworkUtils.isNetworkAvailable(contextNew) ){
	            	UpdateWeatherService.updateInfos(contextNew);
	            } 
	        }
    	} catch (Exception e) {
    		// Any failure is printed and the broadcast is dropped without a refresh.
    		e.printStackTrace();
    	}
	}

}
