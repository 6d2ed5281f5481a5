package com.Fendavel.UI;

import android.os.AsyncTask;

import com.Fendavel.Entity.CityInfo;
import com.Fendavel.Entity.WeatherResult;
import com.Fendavel.net.ApiClient;

/** Visitor_Weather's fetch of a city's weather (by its index in the city list); shown and kept when it comes. */
class VisitorWeatherLoadTask extends AsyncTask<Integer, Void, WeatherResult> {
	final Visitor_Weather weather;

	VisitorWeatherLoadTask(Visitor_Weather weather, byte unused) {
		this.weather = weather;
	}

	@Override
	protected void onPreExecute() {
		weather.cityBusy = true;
	}

	@Override
	protected WeatherResult doInBackground(Integer... days) {
		CityInfo city = weather.dayList.get(days[0]);
		return new ApiClient().getWeather(city.getStrCode(), city.getStrText());
	}

	@Override
	protected void onPostExecute(WeatherResult result) {
		weather.cityBusy = false;
		if (result == null)
			weather.showMessage(weather.getString(R.string.weather_no_data));
		else
			weather.showWeather(result.forecast, result.current, result.alert, true);
	}
}
