package com.ralrazo.CommData;

/** The weather the older home screen shows for the chosen city: its text, icon and city name. */
public class WeatherInfo {
	public static String weatherText = "";
	/** A drawable, or -1 when no icon fits the weather text. */
	public static int iconRes = -1;
	public static String cityName = "";
}
