/*
 * Listens for connectivity broadcasts and, once a network is up and either server flag in the
 * "widgeFileName" preferences is 1, sends usage statistics at most once per formatted day. The
 * static isNetworkConnected check gates the work inside onReceive. The stored "statistics" date is
 * compared with today's date string from ServerTime and rewritten before a StatsUploader thread is
 * started with this receiver.
 */
package com.nd.android.snsshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.Fendavel.helper.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	protected AppHelper reporter = null;  
	/**
	 * Scans every network entry and returns true at the first CONNECTED one; a missing service
	 * (after a toast), a null array or no connected entry all give false.
	 */
	public static boolean isNetworkConnected(Context context) {  
	ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	if (mgr == null) {  
	Toast.makeText(context, "getSystemService rend null",Toast.LENGTH_SHORT).show();  
	return false; //无法获取网络服务返回false  
	}  
	NetworkInfo[] infos = mgr.getAllNetworkInfo();  
	if (infos != null) {  
	for (int i = 0; i <infos.length; i++) {  
	if (infos[i].getState() == NetworkInfo.State.CONNECTED) {  
	return true; //有网络条件返回true  
	}  
	}  
	}  
	return false; //没有网络条件返回false  
	} 
	@Override  
	public void onReceive(Context context, Intent intent) {  
	boolean isConnected = isNetworkConnected(context);
	if(isConnected){
		// Flags default to 0 and the stored date to "", so the first eligible broadcast never
		// matches a formatted date.
		SharedPreferences sharedPreferences = context.getSharedPreferences("widgeFileName", 0);
		int oneServer = sharedPreferences.getInt("widgeOneServer", 0);
		int two = sharedPreferences.getInt("widgeTwoServer", 0);
		String sendDate = sharedPreferences.getString("statistics", "");
		if(oneServer == 1 || two == 1){
			
			// ServerTime is refreshed before getDate so the date used for the check comes from the
			// refreshed value.
			ServerTime.refresh();
			Date now = ServerTime.getDate();
			now.setYear(now.getYear()-1900);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String defaultDate = dateFormat.format(now);
			if(!sendDate.equals(defaultDate)){
				// The new date is committed before the thread starts, so later broadcasts that day
				// skip the upload even if starting the thread fails.
				Editor edit = sharedPreferences.edit();
				edit.putString("statistics", defaultDate);
				edit.commit();
				// check single instance
				if ( this.reporter == null ){
					// Created only on the first eligible broadcast handled by this receiver
					// instance and kept afterwards.
					this.reporter = new AppHelper(context);
				}       
				
				try
				{
					new Thread( new StatsUploader(this,"WidgetDesk") ).start();
				}
				catch(Exception e)
				{
					// if can't start a new thread, we just give up to go.
				}
			}

		}
	}
	}  
	}
