package com.Fendavel.data;

/**
 * The older version's saved settings of a screen; the screens that are built read none of it.
 */
public class DataStore {
	DataStore() {
	}
}
