package com.Fendavel.Entity;

/** A date picked in a calendar popup of the older version. */
public class CalendarData {
	public int Year;
	public int Month;
	public int Day;
}
