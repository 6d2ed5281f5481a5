package com.Fendavel.Entity;

import java.io.Serializable;

/** A city's weather right now: its name, the wind and the humidity. */
public class CurrentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String cityName = "";
	public String wind = "";
	public String humidity = "";
}
