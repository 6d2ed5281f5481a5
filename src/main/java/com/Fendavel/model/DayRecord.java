package com.Fendavel.model;

/**
 * A day the older version keeps a reading for: its date (year, month, day, hour and the text
 * "yyyy-MM-dd") and the reading's status (-1 for the demo person's).
 */
public class DayRecord {
	public int year;
	public int month;
	public int day;
	public int hour;
	public String date = "";
	public int status;
}
