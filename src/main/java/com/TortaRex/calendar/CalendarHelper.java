/*
 * Wraps a native calendar library, reached through one CalendarJni built in the constructor, and
 * adds pure-Java date arithmetic on DateInfo values. Gan-zhi, lunar, solar-term, week-of-year and
 * festival lookups pass straight to that native object. Month lengths, day numbers and weekdays
 * are computed locally. Callers normally share the lazily created instance from getInstance.
 * Constructing an instance also replaces the static branch-name table that getZhiIndex and
 * getHourGanZhi read.
 */
package com.TortaRex.calendar;

import com.TortaRex.almanac.Almanac;
import com.TortaRex.almanac.AlmanacTables;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Jni.CalendarJni;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;
import java.util.HashMap;

public class CalendarHelper {
    /**
     * 平年每月份的天数
     */
    static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * 星期的中文简写，从周日开始
     */
    static final String[] WEEK_SHORT_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 星期的中文全名，从周日开始
     */
    static final String[] WEEK_LONG_NAMES = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    
    /**
     * Not final: each constructor call overwrites it with the table from AlmanacTables, so lookups
     * after construction use that table instead of these literals.
     */
    public static String[] DI_ZHI_NAMES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    public static final String[] TIAN_GAN_NAMES = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

    private static String[] cachedNames;
    
    /**
     * 节日定义表格
     */
	static final HashMap<Integer, String> FESTIVAL_MAP = new HashMap<Integer, String>() {
		
		private static final long serialVersionUID = 1L;
		
		{
			put(101, "元旦节");
			put(214, "情人节");
			put(308, "妇女节");
			put(312, "植树节");
			put(315, "消益日");
			put(401, "愚人节");
			put(501, "劳动节");
			put(504, "青年节");
			put(531, "无烟日");
			put(601, "儿童节");
			put(312, "植树节");
			put(701,"中国共产党诞辰");
			put(801,"建军节");
			put(909,"毛逝纪");
			put(910,"教师节");
			put(918,"九一八");
			put(1001,"国庆节");
			put(1002,"国庆节");
			put(1003,"国庆节");
			put(1010,"辛亥纪");
			put(1013,"国际教师节");
			put(1213,"南京纪");
			put(1224,"平安夜");
			put(1225,"圣诞节");
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	};
	
	private static CalendarHelper instance = null;

    private CalendarJni calendarJni = null;

    public CalendarHelper(String str) {
        calendarJni = new CalendarJni(str);
        cachedNames = Almanac.Tables.animalNames;
        DI_ZHI_NAMES = AlmanacTables.getEarthlyBranches();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Synchronized so concurrent first calls build a single shared instance; the constructor stays
     * public, and any other instance made with it also resets DI_ZHI_NAMES.
     */
    public static synchronized CalendarHelper getInstance() {
        if (instance == null) {
            instance = new CalendarHelper("Calendar-Jni");
        }
        return instance;
    }

    /**
     * @desp: 根据天干名称获得index索引值，从甲到癸
     */
    public int getGanIndex(String str) {
        // A null str throws NullPointerException instead of returning -1, because equals is called
        // on it.
        for (int i = 0; i < 10; ++i) {
            if (str.equals(TIAN_GAN_NAMES[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @desp: 根据地支名称获得index索引值，从子到亥
     */
    public int getZhiIndex(String str) {
        // Scans exactly 12 entries of whatever table the constructor installed, so that table
        // needs at least 12 names; a null str throws.
        for (int i = 0; i < 12; ++i) {
            if (str.equals(DI_ZHI_NAMES[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取某月的天数，月份从0开始
     */
    public int getDaysInMonth(int year, int month) {
        // Months here are 0-based (0 is January, 11 is December); out-of-range values give 0
        // rather than throwing.
        if (month > 11 || month < 0) {
            return 0;
        }
        if (month == 1) {
            // Gregorian leap rule: 2000 and 2024 give 29, while 1900 and 2023 give 28.
            if ((((year % 4 == 0) && (year % 100 != 0)) || year % 400 == 0)) {
                return 29;
            }
            return 28;
        }
        return DAYS_IN_MONTH[month];
    }

    /**
     * 当前日期
     * @return 年、月、日
     */
    public DateInfo getToday() {
		long nowTime = System.currentTimeMillis();
		return new DateInfo(new Date(nowTime));
	}

    /**
     * 通过JNI获取某月的天数
     */
    public int getMonthDaysFromJni(int year, int month) {
        return calendarJni.MonthDays(year, month);
    }

    /**
     * 通过JNI获取某农历年闰月的天数，无闰月为0
     */
    public int getLeapDaysFromJni(int year) {
        return calendarJni.GetLeapDays(year);
    }

    /**
     * 获取某月的天数，月份从1开始，非法月份返回0
     */
    public int getMonthDays(int year, int month) {
        // Unlike getDaysInMonth, months here are 1-based.
        boolean isLeapYear = ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0)));
        int days = 0;

        // Months 1 to 7 have 31 days when odd and 30 when even, with February handled on its own;
        // from month 8 the parity flips, so 8 gives 31 and 9 gives 30. Month 0 or below leaves
        // days at 0.
        if (month > 0 && month < 8) {
            if (month % 2 != 0) {
                days = 31;
            } else if (month == 2 && isLeapYear) {
                days = 29;
            } else if (month == 2 && !isLeapYear) {
                days = 28;
            } else {
                days = 30;
            }
        } else if (month >= 8) {
            if (month % 2 == 0) {
                days = 31;
            } else {
                days = 30;
            }
        }

        return days;
    }

    /**
     * 计算指定日期的天数序号，1900年1月1日为1
     * @param date 年、月、日
     * @return 天数
     */
    public long toDayNumber(DateInfo date) {
        int y = date.getYear();
        int m = date.getMonth();
        int d = date.getDay();
        
        // ex counts the leap years before y, e.g. 460 for y = 1900. Adding y * 365 and subtracting
        // 693960 gives 0 for 1900, so 1900-01-01 comes out as 0 + 1 = 1.
        long ex = (y - 1) / 4 - (y - 1) / 100 + (y - 1) / 400;
        long j = y * 365 + ex - 693960;
        int i = 0;

        // Month is 1-based here: the loop adds the whole months before m from the common-year
        // table, so March adds 31 + 28. The leap day is added separately below.
        for (; i < m - 1; i++) {
            j += DAYS_IN_MONTH[i];
        }
        j = j + d;

        boolean isLeap = false;
        if (((y % 4 == 0) && (y % 100 != 0)) || y % 400 == 0) {
            isLeap = true;
        }
        // Only dates after February in a leap year get the extra day, e.g. 2000-03-01 ends up one
        // more than the table alone gives.
        if (isLeap && m > 2) {
            ++j;
        }
        return j;
    }

    /**
     * 获取对应的中文名称
     */
    public String getWeekName(DateInfo date) {
        int weekday = getWeekday(date);
        return WEEK_SHORT_NAMES[weekday];
    }

    /**
     * @param date 年月日
     * @return 0表示周日，其他是1~6
     */
    public int getWeekday(DateInfo date) {
    	// Works on a copy, so moving January and February to months 13 and 14 of the previous year
    	// leaves the caller's date unchanged.
    	DateInfo d = new DateInfo();
    	d.year = date.year;
    	d.month = date.month;
    	d.day = date.day;
    	
        int weekday = 0;
        if (d.month==1||d.month==2) {
            d.month += 12;
            d.year--;
        }
        //利用蔡勒公式计算星期几
        weekday = d.day+1+2*d.month+3*(d.month+1)/5+d.year+d.year/4-d.year/100
        +d.year/400;
        // Example 2024-01-01: it becomes month 13 of 2023, the sum is 2549, and 2549 % 7 = 1,
        // Monday. The result is the WEEK_SHORT_NAMES index that getWeekName uses.
        weekday = weekday%7;
        return weekday;
    }

    /**
     * 获取干支示例： 甲子
     * @param inputDay    当天的日期
     * @return 干支的字符串
     */
    public String getDayGanZhi(DateInfo inputDay) {
        return calendarJni.GetLlGZDay(inputDay);
    }

    /**
     * 获取干支示例： 甲子
     * @param inputDay    当天的日期
     * @return 干支的字符串
     */
    public String getMonthGanZhi(DateInfo inputDay) {
        return calendarJni.GetLlGZMonth(inputDay);
    }

    /**
     * 获取干支示例： 甲子
     * @param dayGanZhi    当前的日干支
     * @param timeZhi      小时，0~23
     * @return 干支的字符串，小时非法时为空串
     */
    public String getHourGanZhi(String dayGanZhi, int timeZhi) {
        if (timeZhi >= 0 && timeZhi < 24) {
            int idx;
            // Hour 23 shares the first branch with hour 0; every other branch covers two hours
            // starting at an odd hour. For example, hours 1 and 2 map to index 1, and hours 21 and
            // 22 map to index 11.
            if (timeZhi == 23) {
                idx = 0;
            } else {
                idx = (timeZhi + 1) / 2;
            }
            // Reads DI_ZHI_NAMES as reset by the constructor, so the branch string sent to native
            // code comes from AlmanacTables.
            return calendarJni.GetLlGZHour(dayGanZhi, DI_ZHI_NAMES[idx]);
        }
        return "";
    }

    /**
     * 获得日期在一年中的第N周
     * @param flag 传给JNI的标志
     * @param date 日期
     * @return 第N周
     */
    public int getWeekInYear(boolean flag, DateInfo date) {
        return calendarJni.GetNWeekInYear(flag, date);
    }

    /**
     * 获取日期对应的农历日信息
     */
    public LunarInfo getLunarInfo(DateInfo date) {
        return calendarJni.GetLunarInfoByYanLi(date);
    }

    /**
     * 获取某个日期的农历日期
     * @param date 给定的日期
     * @return 当前日期的农历日期
     */
    public DateInfo toLunar(DateInfo date) {
        DateInfo dateInfo = calendarJni.Lunar(date);
        return dateInfo;
    }

    /**
     * 获取节气信息
     * @param date 当前的日期
     * @return 节气信息
     */
    public String getBeforeOrAfterJieQi(DateInfo date) {
    	// Builds a new DateInfo from date with hour, minute and second set to 0 before the native
    	// lookup, so the time of day never reaches it.
    	DateInfo resultDate = new DateInfo(date);
    	resultDate.setHour(0);
    	resultDate.setMinute(0);
    	resultDate.setSecond(0);

    	String result = calendarJni.GetBefOrAferJieQi(resultDate);
    	return result;
    }
    
    /**
     * 获取当天的节日信息
     * @param inputDate 当前日期
     * @return 节日信息
     */
    public String getFestivalText(DateInfo inputDate) {
        FestivalInfo bengQuiInfo = calendarJni.GetFestivalInfo(inputDate, false);
        
        StringBuilder sb = new StringBuilder();
        // Lunar festival text comes first, followed by a space, then solar festival text. With
        // only the lunar part the result ends in that space, and with neither it is empty. Both
        // fields must be non-null.
        if (bengQuiInfo.strNlFtv.length() > 0) {
        	sb.append(bengQuiInfo.strNlFtv).append(" ");
        }

        if (bengQuiInfo.strGlFtv.length() > 0) {
        	sb.append(bengQuiInfo.strGlFtv);
        }
        
        return sb.toString();
    }

}
