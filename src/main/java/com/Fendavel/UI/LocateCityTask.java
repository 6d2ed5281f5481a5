package com.Fendavel.UI;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import java.util.List;
import java.util.Locale;

/**
 * Setting_city's lookup of the phone's city, off the UI thread: the last known position of an
 * enabled provider, named by the geocoder. A city found is shown and GPS is remembered as on;
 * none found unticks it.
 */
class LocateCityTask extends AsyncTask<Void, Void, String> {
	final Setting_city activity;

	LocateCityTask(Setting_city activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.locationText.setText(R.string.other_locating);
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			Location location = null;
			for (String provider : manager.getProviders(true)) {
				location = manager.getLastKnownLocation(provider);
				if (location != null)
					break;
			}
			if (location == null)
				return null;
			List<Address> addresses = new Geocoder(activity, Locale.CHINA)
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String city) {
		boolean found = city != null && city.length() > 0;
		activity.selectedCityName = found ? city : null;
		activity.locationText.setText(found ? city : activity.getString(R.string.lable_city_locate_title));
		activity.gpsCheckBox.setChecked(found);
		activity.settingsStore.setGpsOn(found);
	}
}
