package com.Fendavel.util;

import com.ralrazo.CommData.DateInfo;

/**
 * The older version's lunar texts, through the live calendar engine.
 */
public class LunarText {

	/**
	 * The lunar date of a solar "yyyy-MM-dd" as "yyyyMMdd" (a leap month's day gets "r" before its
	 * month), so substring(4) is the lunar month and day; "" for a date it can't read.
	 */
	public static String toLunarDate(String solar) {
		if (solar == null) {
			return "";
		}
		String[] parts = solar.trim().split("-");
		if (parts.length < 3) {
			return "";
		}
		try {
			DateInfo date = new DateInfo(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
					Integer.parseInt(parts[2]));
			DateInfo lunar = CalendarUtil.toLunarInfoDate(date);
			if (lunar == null || lunar.getYear() < 0) {
				return "";
			}
			return String.format("%04d%s%02d%02d", lunar.getYear(), lunar.isRunYue ? "r" : "",
					lunar.getMonth(), lunar.getDay());
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
