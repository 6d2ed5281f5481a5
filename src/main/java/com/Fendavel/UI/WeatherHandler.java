package com.Fendavel.UI;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Home's weather on the UI thread: 1 shows WeatherInfo, 0 says it could not be had. */
class WeatherHandler extends Handler {
	final Home home;

	WeatherHandler(Home home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			Home.showWeather(home);
		else
			home.weatherShowView.setText(R.string.weather_no_data);
		home.weatherProgress.setVisibility(View.GONE);
		Home.clearWeatherQuerying(home);
	}
}
