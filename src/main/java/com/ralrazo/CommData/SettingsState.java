package com.ralrazo.CommData;

/**
 * The older version's kept choices: the default weather city (null / -1 when none) and the
 * account signed in last (0 when none).
 */
public class SettingsState {
	public static String defaultCity = null;
	public static String defaultCityData = null;
	public static int defaultCityIndex = -1;
	public static String defaultCityCode = null;
	public static int lastAccountId = 0;
}
