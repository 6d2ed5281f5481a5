package com.Fendavel.util;

import com.Fendavel.Entity.PersonInfo;
import com.ralrazo.CommData.DateInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The older version's date helpers, over the live date classes and calendar engine.
 */
public class CalendarConverter {

	/** A person's place in the list: 主人 (the host), 演示 (the demo person) or 亲友. */
	public static String getJobText(PersonInfo person) {
		if (person.iPeopleId == -1) {
			return "演示";
		}
		return person.bIsHost ? "主人" : "亲友";
	}

	/** The lunar date of a person's solar birthday. */
	public static DateInfo toLunar(PersonInfo person) {
		DateInfo solar = new DateInfo(person.iYear, person.iMonth, person.iDay);
		solar.setHour(person.iHour);
		return CalendarUtil.toLunarInfoDate(solar);
	}

	/** Today on the account's clock. */
	public static DateInfo getToday() {
		return DateInfo.getToday();
	}

	/** Today on the account's clock in a SimpleDateFormat pattern. */
	public static String formatToday(String pattern) {
		DateInfo today = getToday();
		Date date = new Date(today.year - 1900, today.month - 1, today.day);
		return new SimpleDateFormat(pattern).format(date);
	}

	/** Today on the account's clock (as {@link #getToday()}). */
	public static DateInfo today() {
		return DateInfo.getToday();
	}

	/** The lunar date of a solar date. */
	public static DateInfo toLunar(DateInfo solar) {
		return CalendarUtil.toLunarInfoDate(solar);
	}

	/** The date n days after (before, when negative) a date. */
	public static DateInfo addDays(int n, DateInfo date) {
		return CalendarUtil.addDays(n, date);
	}

	/** A date as a number that keeps the order of dates, e.g. 20240305. */
	public static int toDayNumber(DateInfo date) {
		return CalendarUtil.toDateNumber(date);
	}

	/** A date as text, as the live screens show it. */
	public static String formatDate(DateInfo date) {
		return CalendarUtil.formatDate(date);
	}

	/** Now on the phone's clock in a SimpleDateFormat pattern. */
	public static String getCurrentDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
