/*
 * Starts UpdateService and logs a message whenever this receiver gets a broadcast.
 */
package com.Fendavel.Widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Fendavel.util.DensityUtil;

public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's action is not checked, so every broadcast delivered here starts the
		// service.
		Intent serviceIntent = new Intent(context, UpdateService.class);
		DensityUtil.log("boot complete");
		context.startService(serviceIntent);
	}

}
