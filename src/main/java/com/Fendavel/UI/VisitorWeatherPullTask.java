/*
 * Runs on a worker thread: it picks the city at selectedIndex, fetches its weather through
 * ApiClient, and posts the result to the UI thread.
 */
package com.Fendavel.UI;

import com.Fendavel.Entity.CityInfo;
import com.Fendavel.Entity.WeatherResult;
import com.Fendavel.net.ApiClient;

/** Visitor_Weather's pull, off the UI thread: the shown city's weather is fetched again and shown. */
class VisitorWeatherPullTask implements Runnable {
	final Visitor_Weather weather;

	VisitorWeatherPullTask(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void run() {
		// With no city list, or an index past its end, nothing is fetched.
		if (weather.dayList == null || weather.selectedIndex >= weather.dayList.size())
			return;
		CityInfo city = weather.dayList.get(weather.selectedIndex);
		final WeatherResult result = new ApiClient().getWeather(city.getStrCode(), city.getStrText());
		// A failed fetch leaves the weather already shown untouched and shows no message.
		if (result == null)
			return;
		// showWeather changes views, so it has to run on the UI thread and not on this one.
		weather.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				weather.showWeather(result.forecast, result.current, result.alert, true);
			}
		});
	}
}
