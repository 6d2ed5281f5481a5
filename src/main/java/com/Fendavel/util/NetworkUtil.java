/*
 * Reports whether the device has a connected network by scanning ConnectivityManager's network
 * list; isNetworkAvailable is true exactly when getActiveNetworkType finds one.
 */
package com.Fendavel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	public static boolean isNetworkAvailable(Context paramContext) {
		return getActiveNetworkType(paramContext) != null;
	}

	// Returns the type name of the last connected network, or null.
	public static String getActiveNetworkType(Context paramContext) {
		String type = null;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) paramContext
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			if (connMgr != null) {
				NetworkInfo[] networkInfo = connMgr.getAllNetworkInfo();
				if (networkInfo != null) {
					// Every entry is scanned, so with several connected networks the last one in
					// the array wins; any Exception or NoSuchMethodError leaves the result null.
					for (int i = 0; i < networkInfo.length; i++) {
						if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
							type = networkInfo[i].getTypeName();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		return type;
	}
}
