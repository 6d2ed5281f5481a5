package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;

/** Visitor_Weather's add-city button and title: opens the city settings; the screen is rebuilt on return (1012). */
class VisitorWeatherCityListener implements View.OnClickListener {
	final Visitor_Weather weather;

	VisitorWeatherCityListener(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(View v) {
		weather.startActivityForResult(new Intent(weather, Setting_city.class), 1012);
	}
}
