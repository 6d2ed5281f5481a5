/*
 * A click on the pull note hides it, clears the screen's showNote flag, and stores "showNote" as
 * false through DataHelper.
 */
package com.Fendavel.UI;

import android.view.View;

import com.Fendavel.data.DataHelper;

/** Visitor_Weather's note on pulling: hides it for good. */
class VisitorWeatherNoteListener implements View.OnClickListener {
	final Visitor_Weather weather;

	VisitorWeatherNoteListener(Visitor_Weather weather) {
		this.weather = weather;
	}

	@Override
	public void onClick(View v) {
		weather.noteLayout.setVisibility(View.GONE);
		weather.showNoteFlag = false;
		new DataHelper(weather).putBoolean("showNote", false);
	}
}
