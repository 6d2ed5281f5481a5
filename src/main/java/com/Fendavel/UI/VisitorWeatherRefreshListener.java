package com.Fendavel.UI;

import android.view.View;

/** Visitor_Weather's refresh: asks the server again for the shown city. */
class VisitorWeatherRefreshListener implements View.OnClickListener {
	final Visitor_Weather weather;

	VisitorWeatherRefreshListener(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(View v) {
		if (weather.cityBusy)
			return;
		new VisitorWeatherLoadTask(weather, (byte) 0).execute(weather.selectedIndex);
	}
}
