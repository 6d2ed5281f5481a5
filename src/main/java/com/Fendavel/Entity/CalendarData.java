package com.Fendavel.Entity;

/**
 * A date picked in the older version's calendar popup.
 */
public class CalendarData {
	public int Year;
	public int Month;
	public int Day;
}
