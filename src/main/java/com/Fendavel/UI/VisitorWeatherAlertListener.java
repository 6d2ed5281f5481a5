package com.Fendavel.UI;

import android.view.View;

/** Visitor_Weather's alert line: shows or hides the alert's text. */
class VisitorWeatherAlertListener implements View.OnClickListener {
	final Visitor_Weather weather;

	VisitorWeatherAlertListener(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(View v) {
		boolean shown = weather.contentText.getVisibility() == View.VISIBLE;
		weather.contentText.setVisibility(shown ? View.GONE : View.VISIBLE);
	}
}
