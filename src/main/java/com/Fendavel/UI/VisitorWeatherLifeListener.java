package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/** Visitor_Weather's weather-life link: opens the weather app when it is installed, else says it is not. */
class VisitorWeatherLifeListener implements View.OnClickListener {
	static final String WEATHER_APP = "com.nd.yuanweather";

	final Visitor_Weather weather;

	VisitorWeatherLifeListener(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(View v) {
		Intent launch = weather.getPackageManager().getLaunchIntentForPackage(WEATHER_APP);
		if (launch != null)
			weather.startActivity(launch);
		else
			Toast.makeText(weather, R.string.weatherlife_not_installed, Toast.LENGTH_SHORT).show();
	}
}
