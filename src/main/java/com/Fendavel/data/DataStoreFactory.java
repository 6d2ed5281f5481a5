package com.Fendavel.data;

import android.content.Context;

/**
 * Opens the older version's saved settings.
 */
public class DataStoreFactory {

	public static DataStore create(Context context) {
		return new DataStore();
	}
}
