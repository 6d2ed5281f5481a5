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

	/**
	 * Whether the phone's lunar date is close enough to the server's to ask for its luck: the same
	 * day, or a day before or after in the same lunar month.
	 */
	public static boolean isInRange(DateInfo local, DateInfo server) {
		return Math.abs(toDayNumber(local) - toDayNumber(server)) <= 1;
	}

	/** Whether the week's luck is fetched ahead on this day: Sunday, the last day of the week. */
	public static boolean isWeeklyRefreshDay(DateInfo solar) {
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.set(solar.year, solar.month - 1, solar.day);
		return day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY;
	}

	/** 1 when the date (as {@link #formatDate} writes it) is today, 0 when it is another day. */
	public static int compareToToday(String date) {
		return formatDate(today()).equals(date) ? 1 : 0;
	}

	/** The five days from a date: their weekday names ("周一") and their dates ("3月5日"). */
	public static void fillDayLabels(DateInfo from, String[] names, String[] dates) {
		String[] weekdays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.set(from.year, from.month - 1, from.day);
		for (int i = 0; i < names.length && i < dates.length; i++) {
			names[i] = weekdays[day.get(java.util.Calendar.DAY_OF_WEEK) - 1];
			dates[i] = (day.get(java.util.Calendar.MONTH) + 1) + "月" + day.get(java.util.Calendar.DAY_OF_MONTH) + "日";
			day.add(java.util.Calendar.DAY_OF_MONTH, 1);
		}
	}
}
