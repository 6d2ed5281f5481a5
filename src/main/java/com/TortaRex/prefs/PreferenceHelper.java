package com.TortaRex.prefs;

import android.content.Context;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.util2.PreferenceStore;

/**
 * The older version's settings store, over the live app's PreferenceStore (the same preferences
 * file). Writes are applied at once; commit() is kept for the callers that end a batch with it.
 */
public class PreferenceHelper {
	private static PreferenceHelper instance;

	private final PreferenceStore store;

	private PreferenceHelper() {
		store = PreferenceStore.getInstance();
	}

	public static synchronized PreferenceHelper getInstance(Context context) {
		if (instance == null) {
			ComponentConfig.init(context, false);
			instance = new PreferenceHelper();
		}
		return instance;
	}

	/** The stored value, or defValue when none (0) is stored. */
	public int getInt(String key, int defValue) {
		int value = store.getInt(key);
		return value != 0 ? value : defValue;
	}

	public void putInt(String key, int value) {
		store.putInt(key, value);
	}

	/** The writes are already applied. */
	public void commit() {
	}
}
