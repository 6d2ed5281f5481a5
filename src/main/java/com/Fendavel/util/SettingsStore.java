package com.Fendavel.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The older city settings' choices, kept in the "Gps" preferences the screen also writes (gps on or off). */
public class SettingsStore {
	private final SharedPreferences prefs;

	public SettingsStore(Context context) {
		prefs = context.getSharedPreferences("Gps", Context.MODE_PRIVATE);
	}

	/** Keeps whether the city is located by GPS. */
	public void setGpsOn(boolean on) {
		prefs.edit().putBoolean("gps", on).commit();
	}
}
