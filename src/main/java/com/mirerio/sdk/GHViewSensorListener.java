/*
 * Turns accelerometer readings into a shake trigger for GHView, reading and writing its
 * lastUpdate, last_x/y/z and shake_margin fields. Samples are ignored while the view is loading.
 */
package com.mirerio.sdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class GHViewSensorListener implements SensorEventListener {
	final GHView ghView;

	GHViewSensorListener(GHView view) {
		ghView  = view;
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		if (!ghView.isLoading) {
			float x = sensorEvent.values[SensorManager.DATA_X];
			float y = sensorEvent.values[SensorManager.DATA_Y];
			float z = sensorEvent.values[SensorManager.DATA_Z];
			long currentTime = System.currentTimeMillis();
			long diffTime = (currentTime - ghView.lastUpdate);
			// Samples less than 200 ms after the last accepted one are dropped without updating
			// the stored values.
			if (diffTime > 200) {
				ghView.lastUpdate = currentTime;
				// This is the change in the summed axes per millisecond, times 10000. E.g. a sum
				// moving by 2 over 250 ms gives 80, below every margin. On the first sample
				// lastUpdate is 0, so speed stays near zero and only seeds the stored values.
				float speed = Math.abs(x + y + z - ghView.last_x - ghView.last_y - ghView.last_z)/ diffTime * 10000;
				if (speed > ghView.shake_margin) {
					ghView.showAndRefreshAd();
				}
				ghView.last_x = x;
				ghView.last_y = y;
				ghView.last_z = z;
			}
		}

	}

}
