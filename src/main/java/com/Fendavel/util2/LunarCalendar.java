/*
 * Provides calendar lookups for a DateInfo, mostly by forwarding to one CalendarJni built from a
 * key: lunar info, lunar conversion, GanZhi day and month strings and festival info. Two helpers
 * run in Java: indexOfBranch finds a branch's position in a fixed twelve-entry list, and
 * toDayNumber turns a date into a linear day count.
 */
package com.Fendavel.util2;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Jni.CalendarJni;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;

public class LunarCalendar {

    static final int monthDays[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    static final HashMap<Integer, String> festivals = new HashMap<Integer, String>() {

        private static final long serialVersionUID = 1L;

        {
            put(101, "元旦节"); //公历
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
            put(701, "中国共产党诞辰");
            put(801, "建军节");
            put(909, "毛逝纪");
            put(910, "教师节");
            put(918, "九一八");
            put(1001, "国庆节");
            put(1002, "国庆节");
            put(1003, "国庆节");
            put(1010, "辛亥纪");
            put(1013, "国际教师节");
            put(1213, "南京纪");
            put(1224, "平安夜");
            put(1225, "圣诞节");
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    };
    private static LunarCalendar instance = null;
    private CalendarJni jni = null;

    public static synchronized LunarCalendar getInstance() {
        if (instance == null) {
            // Synchronized so concurrent first calls build only one shared instance; the
            // constructor stays public, so other keys can still create separate instances.
            instance = new LunarCalendar("Calendar-Jni");
        }
        return instance;
    }

    public LunarCalendar(String key) {
        jni = new CalendarJni(key);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int indexOfBranch(String branch) {
        String[] dizhis = new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
        for (int i = 0; i < 12; ++i) {
            if (branch.equals(dizhis[i])) {
                return i;
            }
        }
        // Returns -1 for any text outside the list, so callers must check before using the result
        // as an index.
        return -1;
    }

    public LunarInfo getLunarInfo(DateInfo dinfo) {
        return jni.GetLunarInfoByYanLi(dinfo);
    }

    public String getGanZhiDay(DateInfo dinfo) {
        return jni.GetLlGZDay(dinfo);
    }

    public DateInfo toLunar(DateInfo dinfo) {
        return jni.Lunar(dinfo);
    }

    public String getGanZhiMonth(DateInfo dinfo) {
        return jni.GetLlGZMonth(dinfo);
    }

    public long toDayNumber(DateInfo d) {
        int year = d.getYear();
        int month = d.getMonth();
        int day = d.getDay();
        // Combines 365 days per year with leap-day counts for the years before this one, then adds
        // month lengths and the day. Example, 1 March 2000: 730000+499-19+4-693960 = 36524, plus
        // 31+28 gives 36583, plus 1 gives 36584, plus one leap day because 2000 is a leap year and
        // the month is past February gives 36585. Subtracting two results gives the days between
        // two dates.
        long dayno = year * 365 + (year - 1) / 4 - (year - 1) / 100
                + (year - 1) / 400 - 693960;
        for (int i = 0; i < month - 1; i++) {
            dayno += monthDays[i];
        }
        dayno += day;
        if (((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                && month > 2)
            dayno++;
        return dayno;
    }

    public FestivalInfo getFestivalInfo(DateInfo dateInfo) {
        return jni.GetFestivalInfo(dateInfo, false);
    }
}
