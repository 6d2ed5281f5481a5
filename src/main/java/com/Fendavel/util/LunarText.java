package com.Fendavel.util;

import android.content.Context;
import android.widget.Toast;

import com.Fendavel.UI.R;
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

	/** A text in the traditional script (for the traditional language). */
	public static String convertText(String text) {
		return StringUtils2.toTraditionalPhrases(text);
	}

	/** The icon of a weather text ("多云转晴" takes the first weather named), -1 when none fits. */
	public static int getWeatherIcon(String weather) {
		if (weather == null)
			return -1;
		String[] keys = { "雷", "雪", "雨", "雾", "霾", "阴", "多云", "晴" };
		int[] icons = { R.drawable.weather_icon_thunder, R.drawable.weather_icon_snow, R.drawable.weather_icon_rain,
				R.drawable.weather_icon_fog, R.drawable.weather_icon_fog, R.drawable.weather_icon_overcast,
				R.drawable.weather_icon_cloudy, R.drawable.weather_icon_sunny };
		int first = -1, at = Integer.MAX_VALUE;
		for (int i = 0; i < keys.length; i++) {
			int pos = weather.indexOf(keys[i]);
			if (pos >= 0 && pos < at) {
				at = pos;
				first = icons[i];
			}
		}
		return first;
	}

	/** A phone number's digits, without the country prefix (+86 / 0086 / 86 before 11 digits). */
	public static String normalizeNumber(String number) {
		String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
		if (digits.startsWith("0086"))
			digits = digits.substring(4);
		else if (digits.startsWith("86") && digits.length() == 13)
			digits = digits.substring(2);
		return digits;
	}

	/** A device id turned into a fixed-length id (its MD5, in hex) for the pages that ask for one. */
	public static String encode(String id) {
		return StringUtils2.md5(id == null ? "" : id);
	}

	/**
	 * A person's name as the people store keeps it, "surname-given" (a compound surname takes two
	 * characters): 2 to 5 Chinese characters, else the user is told and null is answered.
	 */
	public static String checkName(String name, Boolean compound, Context context) {
		String n = name == null ? "" : name.replace("-", "").trim();
		if (!n.matches("[\\u4e00-\\u9fa5]{2,5}")) {
			Toast.makeText(context, R.string.old_name_invalid, Toast.LENGTH_SHORT).show();
			return null;
		}
		int surname = Boolean.TRUE.equals(compound) && n.length() > 2 ? 2 : 1;
		return n.substring(0, surname) + "-" + n.substring(surname);
	}

	/** As checkName, but "" for a name that isn't one. */
	public static String normalizeName(String name, Boolean compound, Context context) {
		String n = checkName(name, compound, context);
		return n == null ? "" : n;
	}
}
