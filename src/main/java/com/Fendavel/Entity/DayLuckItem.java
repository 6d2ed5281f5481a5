package com.Fendavel.Entity;

import java.io.Serializable;

/** One day of the older home's week table: its date, its 干支, its lunar day, the 喜 and 怒 values. */
public class DayLuckItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/** "yyyy-M-d", unpadded. */
	public String date = "";
	public String ganZhi = "";
	/** The lunar month's name followed by the day's, e.g. "二初一". */
	public String lunarDay = "";
	public String happy = "";
	public String anger = "";
}
