package com.Fendavel.Entity;

/**
 * The city the older version's weather screen shows (null / -1 when none is chosen), and its
 * weather of today once read.
 */
public class SelectedCity {
	public static String cityName = null;
	public static String cityData = null;
	public static int cityIndex = -1;
	public static String cityCode = null;
	public static String todayWeather = "";
	public static int todayIcon = 0;
}
