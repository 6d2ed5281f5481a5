package com.Fendavel.data;

import android.content.SharedPreferences;

/**
 * The older version's saved settings of a screen.
 */
public class DataStore {
	final SharedPreferences prefs;

	DataStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}
}
