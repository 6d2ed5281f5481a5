package com.Fendavel.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older version's small settings (flags and texts), kept in the app's preferences.
 */
public class DataHelper {
	private static final String PREFS = "old_settings";
	private final SharedPreferences prefs;

	public DataHelper(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	/** The text kept under key, empty when none. */
	public String getString(String key) {
		return prefs.getString(key, "");
	}
}
