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
}
