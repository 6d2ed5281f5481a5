/*
 * Converts and shifts dates between the Gregorian and Chinese lunar calendars and formats them as
 * Chinese text. Most lunar work goes to a LunarCalendar, either the shared calendarJni or a new
 * one per call. The description methods first move a time of 23:00 or later to 00:00 of the next
 * day through addByUnitType, then read the lunar info. Lunar month steps go through addMonths,
 * which adjusts for leap months via hexDigitValue and turns the result into a Gregorian date with
 * the table-driven lunarToSolar. Gregorian arithmetic uses java.util.Calendar in addUnits, which
 * returns a new object, or Date in addDays, which changes its argument in place.
 */
package com.Fendavel.util;

import android.content.Context;
import android.text.TextUtils;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.util2.LunarCalendar;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {
	private static String[] solarTermNames = { "立春", "雨水", "惊蛰", "春分", "清明",
			"谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
			"寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒" };
	/**
	 * Indexed by getWeekday's result, so in both arrays index 0 is Sunday and 6 is Saturday.
	 */
	private static String[] weekNamesZh = { "周日", "周一", "周二", "周三", "周四", "周五",
			"周六" };
	private static String[] weekNamesEn = { "Sun", "Mon", "Tue", "Wed", "Thur",
			"Fri", "Sat" };

	// Never runs; only keeps a reference to Hack.
	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Compares only year, month and day; hour, minute and the leap-month flag are ignored.
	 */
	public static boolean isSameDate(DateInfo paramDateInfo1,
			DateInfo paramDateInfo2) {
		return (paramDateInfo1.year == paramDateInfo2.year)
				&& (paramDateInfo1.month == paramDateInfo2.month)
				&& (paramDateInfo1.day == paramDateInfo2.day);
	}

	// Returns year -1 when the year is out of the table range, -2 when the leap month does not match.
	private static DateInfo lunarToSolar(DateInfo dateInfo) {
		DateInfo localDateInfo1 = new DateInfo();
		if (dateInfo.year < 1900 || dateInfo.year > 2049) {
			localDateInfo1.year = -1;
			return localDateInfo1;
		}
		// When the date is flagged as a leap month, the low four bits of the year's table entry
		// must equal the requested month, or the year -2 marker is returned.
		int m = 0x000f & ApiUrls.lunarYearData[(dateInfo.year - 1900)];
		if (dateInfo.isRunYue && m != dateInfo.month) {
			localDateInfo1.year = -2;
			return localDateInfo1;
		}
		int j;
		// j is the cumulative lunar-day count before the target year, read from the previous
		// year's entry; 1900 starts at zero.
		if (dateInfo.year == 1900) {
			j = 0;
		} else {
			int i = -1 + (dateInfo.year - 1900);
			j = ApiUrls.lunarYearOffsets[i];
		}

		// count the 30-day months before the target month
		int lastMonth = (m != 0 && dateInfo.isRunYue) ? dateInfo.month
				: dateInfo.month - 1;
		int bigMonths = 0;
		int i3 = 32768;
		// Tests one bit per month from 0x8000 downward, at most twelve, up to lastMonth; for a
		// leap-month date the regular month of the same number is counted too, since it comes
		// first.
		for (int i4 = 1; i3 > 8 && i4 <= lastMonth; i4++, i3 >>= 1) {
			if ((ApiUrls.lunarYearData[(dateInfo.year - 1900)] & i3) != 0)
				bigMonths++;
		}
		int n;
		// n becomes the day offset inside the lunar year: 29 days per earlier month plus one per
		// 30-day month, and for a regular month after the leap month, the leap month's length
		// chosen by bit 0x10000.
		if (m == 0) {
			n = 29 * (dateInfo.month - 1) + bigMonths;
		} else if (dateInfo.isRunYue) {
			n = 29 * dateInfo.month + bigMonths;
		} else {
			n = bigMonths + 29 * (dateInfo.month - 1);
			if (dateInfo.month > m) {
				if ((0x10000 & ApiUrls.lunarYearData[(dateInfo.year - 1900)]) != 0)
					n += 30;
				else
					n += 29;
			}
		}
		n += j + (dateInfo.day - 1) + 31;
		localDateInfo1.year = 1900;
		localDateInfo1.month = 1;
		localDateInfo1.day = 1;
		int i2;
		// Finds the first Gregorian year whose cumulative offset reaches n and subtracts the
		// previous year's total, leaving n as the day within that year.
		for (i2 = 0; n - ApiUrls.solarYearOffsets[i2] > 0; i2++) {
		}
		if (i2 > 0)
			n -= ApiUrls.solarYearOffsets[(i2 - 1)];
		localDateInfo1.year = (i2 + 1900);
		// Subtracts month lengths, with February 29 under the Gregorian leap rule, until n reaches
		// zero or below; adding that month back gives the day. For example, n=40 in a common year
		// goes 40-31=9, then 9-28=-19, which gives February 9.
		for (int i5 = 0; i5 < 12; i5++) {
			int i7;
			if ((i5 == 1)
					&& ((localDateInfo1.year % 4 == 0)
							&& (localDateInfo1.year % 100 != 0)
							|| (localDateInfo1.year % 400 == 0)))
				i7 = 29;
			else
				i7 = ApiUrls.solarMonthDays[i5];
			n -= i7;
			if (n <= 0) {
				localDateInfo1.month = (1 + i5);
				localDateInfo1.day = (n + i7);
				break;
			}
		}
		return localDateInfo1;
	}

	public static String getLunarYearMonthDay(DateInfo dateInfo) {
		LunarCalendar calJni = new LunarCalendar("Calendar-Jni");
		// A time of 23:00 or later counts as the next day; addUnits builds a new DateInfo, so the
		// caller's object keeps its own date and hour.
		if (dateInfo.getHour() >= 23) {
			dateInfo = addByUnitType(1, dateInfo, 0);
			dateInfo.setHour(0);
		}
		LunarInfo localLunarInfo = calJni.getLunarInfo(dateInfo);
		calJni.getGanZhiMonth(calJni.toLunar(dateInfo));
		calJni.getGanZhiDay(dateInfo);
		return localLunarInfo.getTiangan() + localLunarInfo.getDizhi() + "年"
				+ localLunarInfo.getMonthname() + "月"
				+ localLunarInfo.getDayname();
	}

	public static boolean isTuesday(DateInfo paramDateInfo) {
		return getWeekday(paramDateInfo) == 2;
	}

	public static String formatDate(DateInfo paramDateInfo) {
		// Zero-pads to four, two and two digits, so 2024-3-5 becomes 2024年03月05日.
		return String.format(Locale.getDefault(), "%04d年%02d月%02d日",
				new Object[] { Integer.valueOf(paramDateInfo.year),
						Integer.valueOf(paramDateInfo.month),
						Integer.valueOf(paramDateInfo.day) });
	}

	public static int getWeekday(DateInfo paramDateInfo) {
		int i = 1;
		// Works on a copy so the argument is left unchanged; the result runs from 0 for Sunday to
		// 6 for Saturday.
		DateInfo localDateInfo1 = paramDateInfo.copy();
		int j = 1 + localDateInfo1.day;
		// January and February count as months 13 and 14 of the previous year. For 2024-01-01 that
		// gives month 13 of 2023, k=2+26=28, l=42/5=8, m=28+8+2023+505-20+5=2549, and 2549 % 7 =
		// 1, which is Monday.
		if ((localDateInfo1.month == i) || (localDateInfo1.month == 2)) {
			DateInfo localDateInfo2 = localDateInfo1.copy();
			localDateInfo2.month += 12;
			localDateInfo2.year -= 1;
			localDateInfo1 = localDateInfo2;
		}
		int k = j + 2 * localDateInfo1.month;
		int l = 3 * (i + localDateInfo1.month) / 5;
		int m = k + l + localDateInfo1.year + localDateInfo1.year / 4
				- localDateInfo1.year / 100 + localDateInfo1.year / 400;
		return m % 7;
	}

	private static DateInfo toDateInfo(PeopleInfo paramPeopleInfo) {
		DateInfo localDateInfo = new DateInfo();
		localDateInfo.setYear(paramPeopleInfo.iYear);
		localDateInfo.setMonth(paramPeopleInfo.iMonth);
		localDateInfo.setDay(paramPeopleInfo.iDay);
		localDateInfo.setHour(paramPeopleInfo.iHour);
		return localDateInfo;
	}

	/**
	 * Steps a lunar month by paramInt, counting a leap month as a step of its own, and returns the
	 * Gregorian date of the 15th of the resulting month, a day every lunar month has;
	 * lunarToSolar's -1 or -2 year markers are passed through.
	 */
	public static DateInfo addMonths(DateInfo paramDateInfo, int paramInt) {
		boolean bool1 = false;
		DateInfo localDateInfo = new DateInfo();
		int i = paramDateInfo.getMonth();
		int j = paramDateInfo.getYear();
		int k = i + paramInt;
		if (paramDateInfo.isRunYue) {
			if (paramInt < 0)
				k++;
		} else {
			// l is year j's leap month, 0 when there is none. For example, from month 3 with l=4
			// and paramInt=2, k starts at 5; the leap month lies between, so k becomes 4 with the
			// leap flag set (month 4, then leap 4).
			int l = hexDigitValue(j);
			if (l > 0) {
				if (l == i) {
					if (paramInt > 0) {
						k--;
						if (k == l)
							bool1 = true;
					}
				} else if (k == l) {
					if (paramInt < 0)
						bool1 = true;
				} else if (paramInt > 0) {
					if ((l > i) && (l < k)) {
						k--;
						if (k == l)
							bool1 = true;
					}
				} else if ((l < i) && (l > k)) {
					k++;
				}
			}
		}
		// Crossing a year boundary wraps k by 12 and repeats the leap-month adjustment with the
		// new year's leap month.
		if (k > 12) {
			k -= 12;
			j++;
			int l = hexDigitValue(j);
			if ((l > 0) && (l < k)) {
				k--;
				if (l == k)
					bool1 = true;
			}
		} else if (k < 1) {
			k += 12;
			j--;
			int l = hexDigitValue(j);
			if ((l > 0) && (l > k)) {
				k++;
				if (l == k)
					bool1 = true;
			}
		}
		localDateInfo.setDay(15);
		localDateInfo.setMonth(k);
		localDateInfo.setYear(j);
		localDateInfo.isRunYue = bool1;
		DateInfo localDateInfo1 = lunarToSolar(localDateInfo);
		localDateInfo = localDateInfo1;
		return localDateInfo;
	}
	
	/**
	 * paramInt2 is a java.util.Calendar field number (1 YEAR, 2 MONTH, 5 DAY_OF_MONTH) and
	 * paramInt1 the amount; the lenient Calendar rolls overflowing days forward, which the checks
	 * below undo for months and years.
	 */
	public static DateInfo addUnits(int paramInt1, DateInfo paramDateInfo,
			int paramInt2) {
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.set(paramDateInfo.year, -1 + paramDateInfo.month,
				paramDateInfo.day);
		localCalendar.set(paramInt2, paramInt1
				+ localCalendar.get(paramInt2));
		int i = localCalendar.get(1);
		int j = 1 + localCalendar.get(2);
		int k = localCalendar.get(5);
		// Catches a month step that overshot a missing day. For example, Jan 31 + 1 becomes Feb
		// 31, which rolls to Mar 3; the gap of 2 months exceeds 1, so the date is set to the 1st
		// and stepped back one day, giving the last day of February.
		if (paramInt2 == 2) {
			int l = j;
			l += 12 * (i - paramDateInfo.year);
			if (l - paramDateInfo.month > paramInt1) {
				localCalendar.set(i, j - 1, 1);
				localCalendar.set(5, -1 + localCalendar.get(5));
				j = 1 + localCalendar.get(2);
				k = localCalendar.get(5);
			}

		}
		// A year step from Feb 29 that rolled to Mar 1 is moved back one day to Feb 28.
		if (paramInt2 == 1) {
			if (j != paramDateInfo.month) {
				localCalendar.set(5, -1 + k);
				j = 1 + localCalendar.get(2);
				k = localCalendar.get(5);
			}
		}
		return new DateInfo(i, j, k);
	}
	
	/**
	 * Changes paramDateInfo in place and returns the same object; Date.setDate rolls across month
	 * and year ends, so 2024-01-31 plus 1 gives 2024-02-01. If parsing fails, the date comes back
	 * unchanged.
	 */
	public static DateInfo addDays(int paramInt, DateInfo paramDateInfo) {
		String str = Integer.toString(paramDateInfo.getYear()) + "年"
				+ Integer.toString(paramDateInfo.getMonth()) + "月"
				+ Integer.toString(paramDateInfo.getDay()) + "日";
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyy年MM月dd日", Locale.getDefault());
		try {
			Date localDate = localSimpleDateFormat.parse(str);
			localDate.setDate(paramInt + localDate.getDate());
			// Date counts years from 1900 and months from 0, hence the offsets.
			paramDateInfo.setYear(1900 + localDate.getYear());
			paramDateInfo.setMonth(1 + localDate.getMonth());
			paramDateInfo.setDay(localDate.getDate());
		} catch (ParseException localParseException) {
			localParseException.printStackTrace();
		}
		return paramDateInfo;
	}

	// Decodes the leap-month digit stored for a lunar year (0 when there is none, -1 for an unknown code).
	private static int hexDigitValue(int num) {
		int i = 0;
		// Table entries are ASCII character codes: '0' to '9' give 0 to 9, and 'a' to 'c' give 10
		// to 12.
		int j = ApiUrls.leapMonthCodes[(num + 849)];
		if ((j >= 48) && (j <= 57))
			i = j - 48;
		else if ((j >= 97) && (j <= 99))
			i = 10 + (j - 97);
		else
			i = -1;
		return i;
	}

	public static DateInfo getCurrentDate() {
		DateInfo localDateInfo = new DateInfo();
		Calendar localCalendar = Calendar.getInstance();
		int i = localCalendar.get(1);
		// Calendar months are 0-based, hence +1; field 11 is the 24-hour hour.
		int j = 1 + localCalendar.get(2);
		int k = localCalendar.get(5);
		int l = localCalendar.get(11);
		int i1 = localCalendar.get(12);
		localDateInfo.setYear(i);
		localDateInfo.setMonth(j);
		localDateInfo.setDay(k);
		localDateInfo.setHour(l);
		localDateInfo.setMinute(i1);
		return localDateInfo;
	}

	/**
	 * Shared instance used by the person, toLunarInfoDate and festival methods; the other lunar
	 * methods create their own.
	 */
	private static LunarCalendar calendarJni = new LunarCalendar(
			"Calendar-Jni");

	/**
	 * Unit codes are 0 for days, 1 for months and 2 for years; any other code returns the argument
	 * object unchanged.
	 */
	public static DateInfo addByUnitType(int paramInt1,
			DateInfo paramDateInfo, int paramInt2) {
		DateInfo localDateInfo = paramDateInfo;
		switch (paramInt2) {
		case 0:
			localDateInfo = addUnits(paramInt1, paramDateInfo, 5);
			break;
		case 1:
			localDateInfo = addUnits(paramInt1, paramDateInfo, 2);
			break;
		case 2:
			localDateInfo = addUnits(paramInt1, paramDateInfo, 1);
			break;
		}
		return localDateInfo;
	}

	public static DateInfo getLunarDateOfPerson(PeopleInfo paramPeopleInfo) {
		return calendarJni.toLunar(toDateInfo(paramPeopleInfo));
	}

	public static DateInfo toLunarInfoDate(DateInfo paramDateInfo) {
		return calendarJni.toLunar(paramDateInfo);
	}

	public static String getCurrentTimeSlot(Context paramContext) {
		String[] arrayOfString = paramContext.getResources().getStringArray(
				R.array.current_time);
		// Slots are two hours wide and 23:00 starts a new one: hour 0 gives slot 0, hours 1 and 2
		// give slot 1, and hour 23 gives slot 12. If the resource array has no entry for the slot,
		// null is returned.
		int timecode = (1 + getCurrentDate().hour) / 2;
		String str = null;
		for (int i = 0; i < arrayOfString.length; i++) {
			if (timecode == i)
				str = arrayOfString[timecode];
		}
		return str;
	}

	public static String getLunarTextOfPerson(PeopleInfo paramPeopleInfo, boolean isMultiLines) {
		DateInfo localDateInfo = new DateInfo();
		localDateInfo.setDay(paramPeopleInfo.iDay);
		localDateInfo.setMonth(paramPeopleInfo.iMonth);
		localDateInfo.setYear(paramPeopleInfo.iYear);
		localDateInfo.setHour(paramPeopleInfo.iHour);
		return getLunarDescription(localDateInfo, isMultiLines);
	}

	public static String getWeekName(DateInfo paramDateInfo,
			String paramString) {
		int i = getWeekday(paramDateInfo);
		// Any value other than "English" selects the Chinese names; a null paramString throws
		// NullPointerException.
		return paramString.equals("English") ? weekNamesEn[i] : weekNamesZh[i];
	}

	public static String getLunarDescription(DateInfo paramDateInfo, boolean isMultiLines) {
		LunarCalendar localLunarCalendar = new LunarCalendar("Calendar-Jni");
		if (paramDateInfo.getHour() >= 23) {
			paramDateInfo = addByUnitType(1, paramDateInfo, 0);
			paramDateInfo.setHour(0);
		}
		LunarInfo localLunarInfo = localLunarCalendar.getLunarInfo(paramDateInfo);
		// The cyclic month is read from the lunar form of the date, the cyclic day from the
		// Gregorian form; the multi-line text puts both on a second line separated by three
		// spaces.
		String str1 = localLunarCalendar.getGanZhiMonth(localLunarCalendar
				.toLunar(paramDateInfo));
		String str2 = localLunarCalendar.getGanZhiDay(paramDateInfo);
		if (isMultiLines) {
			return localLunarInfo.getTiangan() + localLunarInfo.getDizhi() + "年"
					+ localLunarInfo.getMonthname() + "月" + localLunarInfo.getDayname()
					+ "\n" + str1 + "月" + "   " + str2 + "日";
		} else {
			return localLunarInfo.getTiangan() + localLunarInfo.getDizhi() + "年"
					+ localLunarInfo.getMonthname() + "月" + localLunarInfo.getDayname()
					+ str1 + "月" + str2 + "日";
		}
	}

	public static String getLunarMonthName(DateInfo paramDateInfo) {
		LunarCalendar localLunarCalendar = new LunarCalendar("Calendar-Jni");
		if (paramDateInfo.getHour() >= 23) {
			paramDateInfo = addByUnitType(1, paramDateInfo, 0);
			paramDateInfo.setHour(0);
		}
		return localLunarCalendar.getLunarInfo(paramDateInfo).getMonthname();
	}

	public static LunarInfo getLunarInfo(DateInfo paramDateInfo) {
		LunarCalendar localLunarCalendar = new LunarCalendar("Calendar-Jni");
		if (paramDateInfo.getHour() >= 23) {
			paramDateInfo = addByUnitType(1, paramDateInfo, 0);
			paramDateInfo.setHour(0);
		}
		return localLunarCalendar.getLunarInfo(paramDateInfo);
	}

	public static String getLunarDayName(DateInfo paramDateInfo) {
		LunarCalendar localLunarCalendar = new LunarCalendar("Calendar-Jni");
		if (paramDateInfo.getHour() >= 23) {
			paramDateInfo = addByUnitType(1, paramDateInfo, 0);
			paramDateInfo.setHour(0);
		}
		// Returns getGanZhiDay for the date, not the day name from LunarInfo.
		return localLunarCalendar.getGanZhiDay(paramDateInfo);
	}

	public static DateInfo getSolarDate(DateInfo paramDateInfo) {
		LunarCalendar localLunarCalendar = new LunarCalendar("Calendar-Jni");
		if (paramDateInfo.getHour() >= 23) {
			paramDateInfo = addByUnitType(1, paramDateInfo, 0);
			paramDateInfo.setHour(0);
		}
		// Returns the toLunar conversion of the date after the 23:00 roll-over.
		return localLunarCalendar.toLunar(paramDateInfo);
	}

	public static int toDateNumber(DateInfo paramDateInfo) {
		// Packs a date into one sortable integer, for example 2024-03-05 becomes 20240305.
		return 10000 * paramDateInfo.getYear() + 100
				* paramDateInfo.getMonth() + paramDateInfo.getDay();
	}

	public static void markLeapMonth(DateInfo paramDateInfo) {
		// Only sets the flag and never clears it, so a date already marked stays marked.
		if (hexDigitValue(paramDateInfo.getYear()) == paramDateInfo
				.getMonth())
			paramDateInfo.isRunYue = true;
	}

	public static String getFestivalNames(DateInfo paramDateInfo) {
		String str1 = "";
		FestivalInfo festivalInfo = calendarJni.getFestivalInfo(paramDateInfo);
		// Joins strGlFtv and strNlFtv with "|" when both are present; returns "" when neither is.
		if (!TextUtils.isEmpty(festivalInfo.strGlFtv))
			str1 = festivalInfo.strGlFtv;
		if (!TextUtils.isEmpty(festivalInfo.strNlFtv)) {
			if (!TextUtils.isEmpty(str1))
				str1 = str1 + "|" + festivalInfo.strNlFtv;
			else
				str1 = festivalInfo.strNlFtv;
		}
		return str1;
	}

	public static String getSolarTermName(DateInfo paramDateInfo) {
		FestivalInfo festivalInfo = calendarJni.getFestivalInfo(paramDateInfo);
		// Returns strJqFtv, or "" when it is empty.
		if (!TextUtils.isEmpty(festivalInfo.strJqFtv))
			return festivalInfo.strJqFtv;
		return "";
	}

	public static DateInfo getWeekStart(DateInfo paramDateInfo) {
		int day = getWeekday(paramDateInfo);
		int weekday;
		// Weeks start on Monday: Sunday (0) steps back 6 days and other days step back weekday-1,
		// so Wednesday goes back 2. The copy is needed because addDays changes its argument; a
		// Monday input is returned as the same object.
		if (day == 0){
			weekday = 6;
		} else {
			weekday = day - 1;
		}
		 if (weekday != 0)
		  {
		    paramDateInfo = paramDateInfo.copy();
		    addDays(-weekday, paramDateInfo);
		  }
		return paramDateInfo;
	}
}
