package com.Fendavel.Entity;

import java.io.Serializable;

/**
 * One two-hour period of the older home's period table, from the server's ScjxHours entry: its
 * 吉凶 (daily), 十神 (happy) and 六亲 (anger), the advice, what is good and bad in it, and the period's
 * own 干支 (personalHour).
 */
public class HourLuck implements Serializable {
	private static final long serialVersionUID = 1L;

	public String daily = "";
	public String happy = "";
	public String anger = "";
	public String dailyDesc = "";
	public String happyDesc = "";
	public String angerDesc = "";
	public String shichenDesc = "";
	public String best = "";
	public String worst = "";
	public String unlucky = "";
	public String personalHour = "";
}
