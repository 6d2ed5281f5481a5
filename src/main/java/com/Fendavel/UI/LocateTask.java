package com.Fendavel.UI;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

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
		SharedPreferences sp = activity.getSharedPreferences("Gps", android.content.Context.MODE_PRIVATE);
		if (found != null && found == 1) {
			activity.locateText.setText(activity.cityName);
			activity.gpsCheckBox.setChecked(true);
			sp.edit().putBoolean("gps", true).commit();
		} else {
			activity.locateText.setText(R.string.other_to_locate);
			activity.gpsCheckBox.setChecked(false);
			sp.edit().putBoolean("gps", false).commit();
			Toast.makeText(activity, R.string.other_locate_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
