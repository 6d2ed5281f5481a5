package com.Fendavel.Entity;

/** What the older weather screen asks for: the kind of data (101, the city's forecast) and its key. */
public class WeatherRequest {
	public int type;
	/** The city code followed by the language, e.g. "101010100" or "101010100tw". */
	public String key = "";
}
