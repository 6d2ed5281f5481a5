package com.Fendavel.UI;

import android.view.View;

/** A city tab of Visitor_Weather (its id is its index in the city list): shows that city. */
class VisitorWeatherDayListener implements View.OnClickListener {
	final Visitor_Weather weather;

	VisitorWeatherDayListener(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(View v) {
		if (weather.cityBusy)
			return;
		weather.selectedIndex = v.getId();
		weather.selectDay(weather.selectedIndex);
	}
}
