package com.Fendavel.UI;

import android.os.AsyncTask;
import android.widget.Toast;

import com.Fendavel.util.SettingsStore;

/**
 * UIWeatherSetAty's lookup of the phone's city (checkLocation, off the UI thread): a city found is
 * shown, GPS stays on and is remembered; none found unticks it.
 */
class LocateTask extends AsyncTask<Void, Void, Integer> {
	final UIWeatherSetAty activity;

	LocateTask(UIWeatherSetAty activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.locateText.setText(R.string.other_locating);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return activity.checkLocation();
	}

	@Override
	protected void onPostExecute(Integer found) {
		boolean located = found != null && found == 1;
		activity.gpsCheckBox.setChecked(located);
		new SettingsStore(activity).setGpsOn(located);
		if (located) {
			activity.locateText.setText(activity.cityName);
		} else {
			activity.locateText.setText(R.string.other_to_locate);
			Toast.makeText(activity, R.string.other_locate_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
