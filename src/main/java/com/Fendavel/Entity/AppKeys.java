/*
 * Keeps two tables, application ids and tokens, matched by index, and exposes the first entry of
 * each through static getters; nothing is computed.
 */
package com.Fendavel.Entity;

import com.nd.sdp.imapp.fix.Hack;

public class AppKeys {
	/**
	 * Both arrays have 31 entries, so an index valid for one is valid for the other.
	 */
	private static final String[] ids = new String[] { "APP_ID_00", "APP_ID_01",
			"APP_ID_02", "APP_ID_03", "APP_ID_04", "APP_ID_05", "APP_ID_06", "APP_ID_07",
			"APP_ID_08", "APP_ID_09", "APP_ID_10", "APP_ID_11", "APP_ID_12", "APP_ID_13",
			"APP_ID_14", "APP_ID_15", "APP_ID_16", "APP_ID_17", "APP_ID_18", "APP_ID_19",
			"APP_ID_20", "APP_ID_21", "APP_ID_22", "APP_ID_23", "APP_ID_24", "APP_ID_25",
			"APP_ID_26", "APP_ID_27", "APP_ID_28", "APP_ID_29", "APP_ID_30" };

	private static final String[] tokens = new String[] {
			"APP_KEY_00", "APP_KEY_01",
			"APP_KEY_02", "APP_KEY_03",
			"APP_KEY_04", "APP_KEY_05",
			"APP_KEY_06", "APP_KEY_07",
			"APP_KEY_08", "APP_KEY_09",
			"APP_KEY_10", "APP_KEY_11",
			"APP_KEY_12", "APP_KEY_13",
			"APP_KEY_14", "APP_KEY_15",
			"APP_KEY_16", "APP_KEY_17",
			"APP_KEY_18", "APP_KEY_19",
			"APP_KEY_20", "APP_KEY_21",
			"APP_KEY_22", "APP_KEY_23",
			"APP_KEY_24", "APP_KEY_25",
			"APP_KEY_26", "APP_KEY_27",
			"APP_KEY_28", "APP_KEY_29",
			"APP_KEY_30" };

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns a literal rather than reading ids, so it equals getFirstId() only while ids[0] holds
	 * the same text.
	 */
	public static String getDefaultId() {
		return "APP_ID_00";
	}

	public static String getFirstId() {
		return ids[0];
	}

	public static String getFirstToken() {
		return tokens[0];
	}
}
