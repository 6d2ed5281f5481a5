package com.Fendavel.Entity;

import java.io.Serializable;

/** A city's weather as the older weather screen keeps it: forecast, current state, alert, the day it was fetched. */
public class WeatherResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public ForecastDetails forecast = new ForecastDetails();
	public CurrentInfo current = new CurrentInfo();
	public AlertInfo alert = new AlertInfo();
	/** The day the weather was fetched, as CalendarConverter.formatDate writes it. */
	public String date = "";
}
