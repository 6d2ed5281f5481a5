/*
 * Converts, shifts and formats dates between the Gregorian calendar and the Chinese lunar
 * calendar, built around the mutable DateInfo value type. Lunar lookups, ganzhi names and
 * festivals go through one shared CalendarJni instance, while lunarToSolar and addMonths compute
 * from the packed year tables in ApiUrls. Gregorian arithmetic goes through addToCalendarField,
 * which clamps month-end overflow; addDays instead mutates its argument in place. The formatting
 * helpers turn DateInfo values into display text, and init stores today's date in AppState.today
 * for other callers to read.
 */
package com.Fendavel.ComFun;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.Fendavel.model.DayRecord;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.Jni.CalendarJni;
import com.ralrazo.CommData.AppState;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.Fendavel.R;

public class DateHelp extends Activity {

	private static CalendarJni calendar = new CalendarJni("Calendar-Jni");
	private static String[] weekNamesCn = { "周日", "周一", "周二", "周三", "周四",
			"周五", "周六" };
	private static String[] weekNamesEn = { "Sun", "Mon", "Tue", "Wed", "Thur",
			"Fri", "Sat" };

	private static int hexCharToInt(int c) {
		// Reads a table character for code c and maps '0'–'9' to 0–9 and 'a'–'c' to 10–12,
		// returning -1 for anything else; addMonths treats a positive result as the leap month of
		// year c.
		c = ApiUrls.leapMonthCodes[849 + c];
		if (c >= '0' && c <= '9')
			return c - '0';
		if (c >= 'a' && c <= 'c')
			return (10 + c) - 'a';
		return -1;
	}

	/**
	 * Zero year or month fall back to 1800 and 1. Moves to the first of the next month and steps
	 * back one day, e.g. 2024-02 → 2024-03-01 → 2024-02-29 → 29.
	 */
	public static int lastDayOfMonth(int y, int m) {
		if (y == 0)
			y = 1800;
		if (m == 0)
			m = 1;
		DateInfo d = new DateInfo(y, m, 1);
		d.setDay(1);
		d = shiftDate(-1, shiftDate(1, d, 1), 0);
		return d.getDay();
	}

	private static String[] solarTermNames = { "立春", "雨水", "惊蛰", "春分", "清明",
			"谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分",
			"寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒" };

	// 取得时间
	public static DateInfo getCurrentDate() {
		DateInfo ndate = new DateInfo();

		Calendar cal = Calendar.getInstance();

		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, while DateInfo months run from 1 to 12.
		int month = cal.get(Calendar.MONTH) + 1;
		int date = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int mintue = cal.get(Calendar.MINUTE);

		ndate.setYear(year);
		ndate.setMonth(month);
		ndate.setDay(date);
		ndate.setHour(hour);
		ndate.setMinute(mintue);

		return ndate;
	}

	// 增加日期到某一天
	@SuppressWarnings("deprecation")
	public static DateInfo addDays(int n, DateInfo sd) {
		String day = sd.getYear() + "年" + sd.getMonth() + "月" + sd.getDay()
				+ "日";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			Date date = sdf.parse(day);
			date.setDate(date.getDate() + n);
			sd.setYear(date.getYear() + 1900);
			sd.setMonth(date.getMonth() + 1);
			sd.setDay(date.getDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sd;
	}

	/**
	 * t selects the unit: 0 days, 1 months, 2 years; any other t returns d itself, unshifted.
	 */
	public static DateInfo shiftDate(int n, DateInfo d, int t) {
		switch (t) {
		case 0:
			return addToCalendarField(n, d, Calendar.DATE);
		case 1:
			return addToCalendarField(n, d, Calendar.MONTH);
		case 2:
			return addToCalendarField(n, d, Calendar.YEAR);
		}
		return d;
	}

	/** 公历换阴历
	 */
	public static DateInfo solarToLunar(DateInfo date) {
		return calendar.Lunar(date);
	}

	/**
	 * 获取时辰
	 */
	public static String getShichenName(Context context) {
		String[] chen = context.getResources().getStringArray(
				R.array.shichen_names);
		int _currentHour = getCurrentDate().hour;
		// Maps each two-hour block starting at an odd hour to one index, e.g. hour 0 → 0, hours
		// 1–2 → 1, hour 23 → 12; mchen stays null when the index is not below chen.length.
		int indexChen = (_currentHour + 1) / 2;
		String mchen = null;
		for (int i = 0; i < chen.length; i++) {
			if (indexChen == i) {
				mchen = chen[indexChen];
			}
		}
		Log.i("WidgetDataProvider", "currentHour:" + _currentHour + "====index:"
				+ indexChen + "====currentTime:" + mchen);
		return mchen;
	}

	/** Reads today's date into {@link AppState#today}. */
	public static void init() {
		AppState.today = getCurrentDate();
	}

	/** The lunar date of a solar date as text, e.g. "二月初一" (闰 before a leap month). */
	public static String getLunarDate(DateInfo solar) {
		LunarInfo lunar = calendar.GetLunarInfoByYanLi(solar);
		return (lunar.isLeepMonth() ? "闰" : "") + lunar.getMonthname() + "月" + lunar.getDayname();
	}

	/** A date as "yyyy-MM-dd". */
	public static String formatDate(DateInfo date) {
		return String.format("%04d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay());
	}

	/**
	 * Copies the record's date and hour so buildDateText can apply its late-hour day roll, and
	 * returns the single-line form.
	 */
	public static String formatRecord(DayRecord r) {
		DateInfo dd = new DateInfo();
		dd.setDay(r.day);
		dd.setMonth(r.month);
		dd.setYear(r.year);
		dd.setHour(r.hour);
		return buildDateText(dd, false);
	}

	/**
	 * t picks the detail: 0 lunar and solar year-month-day on two lines, 1 year and month, 2 year
	 * only, 3 lunar month and day alone; any other t gives "未知".
	 */
	public static String formatDate(DateInfo s, int t) {
		String m = "";
		switch (t) {
		case 0:
			DateInfo ld = calendar.Lunar(s);
			m = "农历 "+ld.getYear() + "年" + StringUtils2.getChineseMonthName(ld.getMonth())
					+ StringUtils2.getChineseDayName(ld.getDay()) + "\n"
					+ "公历 "+s.getYear() + "年" + s.getMonth() + "月" + s.getDay() + "日";

			break;

		case 1:
			DateInfo ldd = calendar.Lunar(s);
			m = "农历 "+ldd.getYear() + "年" + StringUtils2.getChineseMonthName(ldd.getMonth()) + "\n"
					+ "公历 "+s.getYear() + "年" + s.getMonth() + "月";
			break;

		case 2:
			DateInfo lddm = calendar.Lunar(s);
			m = "农历 "+lddm.getYear() + "年" + "\n"
					+ "公历 "+s.getYear() + "年";
			break;
		case 3:
			DateInfo lds = calendar.Lunar(s);
            m = "" + StringUtils2.getChineseMonthName(lds.getMonth())
                    + StringUtils2.getChineseDayName(lds.getDay());
			break;
		default:
			m = "未知";
			break;
		}
		return m;
	}
	
	/**
	 * Only the exact string "English" selects English names; any other value, including "", gives
	 * Chinese.
	 */
	public static String getWeekdayName(DateInfo day, String t) {
		int d = weekdayIndex(day);
		if (t.equals("English"))
			return weekNamesEn[d];
		return weekNamesCn[d];
	}

	/**
	 * 格式化农历干支日期
	 * 
	 * @param isAstrology
	 *            是否分两行显示
	 */
	public static String buildDateText(DateInfo ndate, boolean isAstrology) {
		String bc = "";
		String bm = "";
		String bd = "";
		String hcoffst = "";
		String sdate = "";
		String sdateyear = "";

		// This local instance shadows the shared static calendar field.
		CalendarJni calendar = new CalendarJni("Calendar-Jni");

		// From hour 23 onward the date counts as the next day, so the ganzhi day switches at
		// 23:00; addToCalendarField returns a new object, leaving the caller's date unmodified.
		if (ndate.getHour() >= 23) {
			ndate = addToCalendarField(1, ndate, Calendar.DATE);
			ndate.setHour(0);
		}
		LunarInfo lunar = calendar.GetLunarInfoByYanLi(ndate);
		String monthNames = calendar.GetLlGZMonth(calendar.Lunar(ndate));
		String dayNames = calendar.GetLlGZDay(ndate);

		if (isAstrology) {
			sdateyear = sdateyear + lunar.getTiangan() + lunar.getDizhi() + "年";
		} else {
			sdateyear = sdateyear + lunar.getTiangan() + lunar.getDizhi() + "年";
		}

		// The astrology form breaks the line after the lunar day and indents the ganzhi day, while
		// the other form runs all the parts together.
		if (isAstrology) {
			bm = bm + lunar.getMonthname() + "月" + lunar.getDayname() + "\n"
					+ monthNames + "月";
			bd = bd + "   " + dayNames + "日";
			sdate = bc + sdateyear + bm + bd;
		} else {
			bm = bm + lunar.getMonthname() + "月" + lunar.getDayname();
			bd = bd + monthNames + "月" + dayNames + "日";
			sdate = bc + sdateyear + bm + bd;
		}
		return sdate;
	}

	/**
	 * 当前时间
	 */
	public static String formatNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String dateTime = sdf.format(System.currentTimeMillis());
		return dateTime;
	}

	/**
	 * Returns null when the text does not match format.
	 */
	public static Date parseDate(String string, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = null;
		try {
			date = sdf.parse(string);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Both arrays need at least five slots; slot 0 gets ndate and slots 1–4 the following days.
	 * Stepping a copy keeps the caller's date unchanged.
	 */
	public static void fillForecast(DateInfo ndate, String[] numbers,
			String[] days) {
		numbers[0] = String.valueOf(ndate.getDay());
		days[0] = getWeekdayName(ndate, "");
		DateInfo dd = ndate.copy();
		for (int i = 1; i < 5; i++) {
			dd = addToCalendarField(1, dd, Calendar.DATE);
			numbers[i] = String.valueOf(dd.getDay());
			days[i] = getWeekdayName(dd, "");
		}
	}

	/**
	 * 两个日期是否相同
	 */
	public static boolean isSameDate(DateInfo first, DateInfo second) {
		return first.year == second.year && first.month == second.month
				&& first.day == second.day;
	}

	/**
	 * Returns 0 when either string fails to parse. Otherwise whole days are removed from the gap
	 * and the remaining hours decide: now 10:00 against 08:30 the same day leaves 1.5 → 2, while
	 * exactly 25 hours earlier leaves 1 → 1. The current time has its seconds zeroed by
	 * formatDateTime.
	 */
	public static int compareWithNow(String time) {
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int ret = 0;
		Date date = null;
		Date now = null;
		String current = formatDateTime(getCurrentDate());
		try {
			now = ft.parse(current);
			date = ft.parse(time);

			long l = now.getTime() - date.getTime();
			long day = l / (24 * 60 * 60 * 1000);
			float hour = (l / (60 * 60 * 1000F) - day * 24);
			if (hour > 1) {
				ret = 2;
			} else {
				ret = 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Builds a new DateInfo, leaving nd untouched, and relies on Calendar's lenient rollover. Hour
	 * and minute are not carried over.
	 */
	private static DateInfo addToCalendarField(int n, DateInfo nd, int field) {
		Calendar dd = Calendar.getInstance();
		dd.set(nd.year, nd.month - 1, nd.day);
		dd.set(field, dd.get(field) + n);

		int year = dd.get(Calendar.YEAR);
		int month = dd.get(Calendar.MONTH) + 1;
		int day = dd.get(Calendar.DAY_OF_MONTH);

		if (field == Calendar.MONTH) {
			// 跨年时按连续月份比较，避免月末溢出到下一个月
			int monthSpan = month;
			if (year > nd.year) {
				monthSpan += 12;
			} else if (year < nd.year) {
				monthSpan -= 12;
			}
			// A month shift that overshoots its target is pulled back to the last day of the
			// intended month. For example, 2023-01-31 plus 1 month rolls to March 3; the span of
			// 3-1=2 exceeds 1, so the first of March minus one day gives Feb 28.
			if (monthSpan - nd.month > n) {
				dd.set(year, month - 1, 1);
				dd.set(Calendar.DATE, dd.get(Calendar.DATE) - 1);
				month = dd.get(Calendar.MONTH) + 1;
				day = dd.get(Calendar.DATE);
			}

		}
		// 限定日期范围
		if (field == Calendar.YEAR) {
			// Feb 29 plus one year rolls to Mar 1; setting the day to 0 steps back to Feb 28.
			if (month != nd.month) {
				dd.set(Calendar.DATE, day - 1);
				month = dd.get(Calendar.MONTH) + 1;
				day = dd.get(Calendar.DATE);
			}
		}

		DateInfo nd1 = new DateInfo(year, month, day);

		return nd1;
	}

	/**
	 * Despite taking a solar record, this returns the lunar conversion from the shared calendar.
	 */
	public static DateInfo toDateInfo(DayRecord record) {
		DateInfo d = new DateInfo();
		d.setYear(record.year);
		d.setMonth(record.month);
		d.setDay(record.day);
		d.setHour(record.hour);
		return calendar.Lunar(d);
	}

	/**
	 * Shifts a lunar date by n lunar months, counting a leap month as its own step, and returns
	 * the solar date of day 1 of the result. iMonth holds the lunar year and iYear the target
	 * month number.
	 */
	public static DateInfo addMonths(DateInfo origDate, int n) {
		DateInfo day = new DateInfo();
		boolean isRunYue = false;
		int origMonth = origDate.getMonth();
		int origYear = origDate.getYear();

		int iMonth = origYear;
		int iYear = origMonth + n; 
		
		
		if (origDate.isRunYue) {
			if (n < 0)
				iYear++;
		} else {
			int runMonth = hexCharToInt(iMonth);
			if (runMonth > 0) {
				if (runMonth == origMonth) {
					if (n > 0) {
						iYear--;
						if (iYear == runMonth)
							isRunYue = true;
					}
				} else if (iYear == runMonth) {
					if (n < 0)
						isRunYue = true;
				} else if (n > 0) {
					// When moving forward past the year's leap month, that month uses up one step.
					// For example, with leap month 4, month 3 plus 2 gives 5, is pulled back to 4
					// and is flagged leap, so the sequence is 3, 4, leap 4.
					if ((runMonth > origMonth) && (runMonth < iYear)) {
						iYear--;
						if (iYear == runMonth)
							isRunYue = true;
					}
				} else {
					if ((runMonth < origMonth) && (runMonth > iYear)) {
						iYear++;
					}
				}
			}
		}
		// Wrapping past month 12 or below 1 moves the year and repeats the leap-month adjustment
		// against the new year's leap month.
		if (iYear > 12) {
			iYear -= 12;
			iMonth++;
			int runMonth = hexCharToInt(iMonth);
			if (runMonth > 0 && runMonth < iYear) {
				iYear--;
				if (iYear == runMonth)
					isRunYue = true;
			}
		} else if (iYear <= 0) {
			iYear += 12;
			iMonth--;
			int runMonth = hexCharToInt(iMonth);
			if (runMonth > 0 && runMonth > iYear) {
				iYear++;
				if (iYear == runMonth)
					isRunYue = true;
			}
		}
		day.setDay(1);
		day.setMonth(iYear);
		day.setYear(iMonth);
		day.isRunYue = isRunYue;
		return lunarToSolar(day);
	}
	

	public static String formatCompactDate(DateInfo dd) {
		String y = String.valueOf(dd.getYear());
		String m = String.format("%02d", dd.getMonth());
		String d = String.format("%02d", dd.getDay());
		return y + m + d;
	}

	public static Date currentDate() {
		return new Date(System.currentTimeMillis());
	}

	/**
	 * Packs the date as a sortable number, e.g. 2024-03-05 → 20240305.
	 */
	public static int dateToInt(DateInfo dd) {
		return dd.getYear() * 10000 + dd.getMonth() * 100 + dd.getDay();
	}

	/**
	 * 格式化日期
	 * 
	 * @return 格式为 yyyy-MM-dd HH:mm:00
	 */
	public static String formatDateTime(DateInfo ndate) {

		String y = String.valueOf(ndate.getYear());
		String m = String.format("%02d", ndate.getMonth());
		String d = String.format("%02d", ndate.getDay());
		String hr = String.format("%02d", ndate.getHour());
		String min = String.format("%02d", ndate.getMinute());
		String sec = "00";
		return y + "-" + m + "-" + d + " " + hr + ":" + min + ":" + sec;
	}

	/**
	 * Unlike formatDate, this applies no zero padding, e.g. "2024-3-5".
	 */
	public static String formatIsoDate(DateInfo ndate) {
		String y = String.valueOf(ndate.year);
		String m = String.valueOf(ndate.month);
		String d = String.valueOf(ndate.day);
		return y + "-" + m + "-" + d;
	}

	// 农历换公历,只能到2049
	public static DateInfo lunarToSolar(DateInfo dt) {
		DateInfo cldr = new DateInfo();
		// Returns year -1 when the year is outside the table range. Year -2 means a leap month was
		// requested in a year whose leap month differs; 0x76c is 1900.
		if (dt.year < 1900 || dt.year > 2049) { // 数据范围为1900——2049.
			cldr.year = -1;
			return cldr;
		}
		int yearIdx, daysInMonth, mdCount = 0;
		// The low four bits hold the year's leap month, with 0 meaning none. Bits from 0x8000
		// downward mark each regular month that gets a thirtieth day, and bit 0x10000 does the
		// same for the leap month.
		int runMonth = ApiUrls.lunarYearData[dt.year - 0x76c] & 0xf;

		if (dt.isRunYue && (runMonth != dt.month)) { // 是否为闰月
			cldr.year = -2;
			return cldr;
		}

		/* ************************ 计算y年的新年离1900年1月31日的天数 ************************ */
		int yearDays = dt.year == 0x76c ? 0
				: ApiUrls.lunarYearOffsets[dt.year - 1900 - 1];

		/* ************************ 计算y年m月的新年离y年的新年的天数 ***************************** */
		// 每月按29天计，大月另加1天
		if (runMonth == 0) { // 无闰月
			int bitMask = 0x8000;
			for (int i = 1; bitMask > 0x8 && i < dt.month; i++, bitMask >>= 1) {
				mdCount += ((ApiUrls.lunarYearData[dt.year - 0x76c] & bitMask) != 0) ? 1
						: 0;
			}
			mdCount += (dt.month - 1) * 29;
		}

		else { // 有闰月
			if (dt.isRunYue) {
				int bitMask = 0x8000;
				int i = 1;
				// For a leap month, all regular months up to and including the one of the same
				// number come before it, hence i <= month and month*29.
				while (bitMask > 0x8 && i <= dt.month) {
					mdCount += ((ApiUrls.lunarYearData[dt.year - 0x76c] & bitMask) != 0) ? 1
							: 0;
					i++;
					bitMask >>= 1;
				}
				mdCount += dt.month * 29;
			} else {
				int bitMask = 0x8000;
				for (int i = 1; bitMask > 0x8 && i < dt.month; i++, bitMask >>= 1) {
					mdCount += ((ApiUrls.lunarYearData[dt.year - 0x76c] & bitMask) != 0) ? 1
							: 0;
				}
				mdCount += (dt.month - 1) * 29;
				// A regular month after the leap month must also skip the leap month, which counts
				// 30 days or 29.
				mdCount += dt.month > runMonth ? ((ApiUrls.lunarYearData[dt.year
						- 0x76c] & 0x10000) != 0) ? 30 : 29 : 0;
			}
		}
		yearDays += mdCount + (dt.day - 1) + 31;
		/* ************************* 获取离1900年1月1日的天数 **************************** */
		cldr.year = 1900;
		cldr.month = 1;
		cldr.day = 1;
		// Finds the first cumulative solar offset that reaches the day count, then subtracts the
		// previous one to get the day within that year.
		for (yearIdx = 0; yearDays - ApiUrls.solarYearOffsets[yearIdx] > 0; yearIdx++);
		if (yearIdx > 0)
			yearDays -= ApiUrls.solarYearOffsets[yearIdx - 1];
		yearIdx += 1900;

		/* ***************************** 月份计算 ******************************** */
		cldr.year = yearIdx;
		for (int i = 0; i < 12; i++) {
			// Gregorian leap-year rule: divisible by 4 but not 100, or divisible by 400.
			if (i == 1 && ((cldr.year % 4 == 0 && cldr.year % 100 != 0)
					|| (cldr.year % 400 == 0))) // 公历2月份，闰年29天
				daysInMonth = 29;
			else
				daysInMonth = ApiUrls.solarMonthDays[i];
			yearDays -= daysInMonth;
			// Once the remaining count drops to zero or below, the month is found, and adding back
			// its length gives the day of the month.
			if (yearDays <= 0) {
				cldr.month = i + 1;
				cldr.day = daysInMonth + yearDays;
				break;
			}
		}
		return cldr;
	}

	/**
	 * Joins the solar festival and the lunar festival with "|", gives either one alone, or returns
	 * "" when there are none.
	 */
	public static String getFestivals(DateInfo nd) {
		String festivals = "";
		FestivalInfo festivalInfo = calendar.GetFestivalInfo(nd, false);
		if (!TextUtils.isEmpty(festivalInfo.strGlFtv)) {
			festivals = festivalInfo.strGlFtv;
		}
		if (!TextUtils.isEmpty(festivalInfo.strNlFtv)) {
			if (!TextUtils.isEmpty(festivals))
				festivals = festivals + "|" + festivalInfo.strNlFtv;
			else
				festivals = festivalInfo.strNlFtv;
		}
		return festivals;
	}

	/**
	 * Weeks start on Monday: Sunday (0) is 6 days past Monday and the other days are index-1. A
	 * copy is shifted because addDays mutates, while a Monday comes back as the same object.
	 */
	public static DateInfo getWeekStart(DateInfo day) {
		int wd = weekdayIndex(day);
		if (wd == 0) {
			wd = 6;
		} else {
			wd--;
		}

		if (wd != 0) {
			day = day.copy();
			addDays(-wd, day);
		}
		return day;
	}

	public static boolean isTuesday(DateInfo day) {
		return weekdayIndex(day) == 2;
	}

	private static int weekdayIndex(DateInfo day) {
		day = day.copy();
		int y = day.year;
		int m = day.month;

		// January and February count as months 13 and 14 of the prior year, so the leap day falls
		// at the end of the counted year.
		if (m == 1 || m == 2) {
			m += 12;
			y--;
		}

		// The result is 0 for Sunday through 6 for Saturday. For example, 2024-01-01 becomes m=13,
		// y=2023, and the sum 2549 % 7 = 1 gives Monday.
		int iWeek = (day.day + 1 + 2 * m + 3 * (m + 1) / 5 + y + y / 4 - y / 100
				+ y / 400) % 7;

		return iWeek;
	}

}
