package com.Fendavel.UI;

import android.content.Intent;
import android.view.View;

/** Visitor_Weather's city manager link: opens the place settings; the screen is rebuilt on return (1012). */
class VisitorWeatherDetailListener implements View.OnClickListener {
	final Visitor_Weather weather;

	VisitorWeatherDetailListener(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(View v) {
		weather.startActivityForResult(new Intent(weather, UIWeatherSetAty.class), 1012);
	}
}
