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

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/** The number kept under key, 0 when none. */
	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	/** The number kept under key, 0 when none. */
	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}
}
