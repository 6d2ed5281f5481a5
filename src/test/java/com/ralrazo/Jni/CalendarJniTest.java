/*
 * Checks the app's native lunar calendar engine through three entry points (CalendarHelper,
 * LunarCalendar, CalendarUtil), with ICU's ChineseCalendar and a plain day count as the
 * independent references. icuLunar turns a Gregorian day into the same five numbers the engine
 * yields. icuDeparts marks the months where ICU's answer is not expected to match, so the broad
 * sweep skips them, and officialNewMoonsWhereIcuDeparts checks a few of those days directly. The
 * tests share no mutable state: each builds its own DateInfo values through the day overloads and
 * asks the engine's getInstance() objects.
 */
package com.ralrazo.Jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;

import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util2.LunarCalendar;
import com.TortaRex.calendar.CalendarHelper;
import com.TortaRex.calendar.DateTextUtils;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.FestivalInfo;
import com.ralrazo.CommData.LunarInfo;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The native lunar calendar (libCalendar-Jni.so, from src/main/c/calendar) as the app asks it:
 * through CalendarHelper, LunarCalendar and CalendarUtil. Lunar dates are checked against
 * android.icu.util.ChineseCalendar, stem-branch days against a count from 1900-01-31 (甲辰).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJniTest {

    /**
     * Ten stems and twelve branches; position i of the sixty-day or sixty-year cycle has stem i %
     * 10 and branch i % 12.
     */
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";

    /**
     * Months where ICU's own astronomy (its simpler Moon and Sun, and UTC+8 before 1929 too) puts
     * a new moon or a leap month on another day than the official tables the engine follows, e.g.
     * 春节 2027 is 2027-02-06 and 十月初一 2018 is 2018-11-08. First and last Gregorian day of each.
     */
    private static final String[][] ICU_DEPARTS = {
        {"1917-03-23", "1917-05-20"}, {"1922-06-25", "1922-08-22"}, {"1954-02-03", "1954-03-04"},
        {"1955-02-22", "1955-03-23"}, {"1987-07-26", "1987-09-22"}, {"1999-01-17", "1999-02-15"},
        {"2012-08-17", "2012-09-15"}, {"2018-11-07", "2018-12-06"}, {"2027-02-06", "2027-03-07"},
        {"2030-02-02", "2030-03-03"}, {"2070-03-12", "2070-04-10"},
    };

    /** ICU's reading of a Gregorian day: lunar year (named by its Gregorian year), month, leap 0/1, day, cycle year 1..60. */
    private static int[] icuLunar(LocalDate date) {
        // looked up here, inside the sandbox, rather than in a static initializer
        TimeZone beijing = TimeZone.getTimeZone("GMT+08:00");
        // Noon in UTC+8 keeps the instant well inside the wanted civil day, so ChineseCalendar in
        // the same zone reads that day and not its neighbour.
        GregorianCalendar g = new GregorianCalendar(beijing);
        // clear() zeroes the fields set() does not touch, such as milliseconds, so only the date
        // and the noon time remain.
        g.clear();
        g.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth(), 12, 0, 0);
        ChineseCalendar cc = new ChineseCalendar(beijing);
        cc.setTime(g.getTime());
        // EXTENDED_YEAR minus 2637 gives the Gregorian name of the lunar year: for 2024-02-10 the
        // test expects 2024, so ICU's extended year is 4661. MONTH is zero-based, hence the +1.
        // YEAR is the 1..60 cycle position.
        return new int[] {
            cc.get(Calendar.EXTENDED_YEAR) - 2637, cc.get(Calendar.MONTH) + 1,
            cc.get(Calendar.IS_LEAP_MONTH), cc.get(Calendar.DAY_OF_MONTH), cc.get(Calendar.YEAR)
        };
    }

    /**
     * Both range ends are inclusive. The strings are parsed on every call, and a date outside
     * every range returns false.
     */
    private static boolean icuDeparts(LocalDate date) {
        for (String[] range : ICU_DEPARTS) {
            if (!date.isBefore(LocalDate.parse(range[0])) && !date.isAfter(LocalDate.parse(range[1]))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call builds a new DateInfo, so a test may change one (as with hour below) without
     * affecting another.
     */
    private static DateInfo day(int year, int month, int day) {
        return new DateInfo(year, month, day);
    }

    private static DateInfo day(LocalDate date) {
        return new DateInfo(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /** Stem and branch of a day by counting from 1900-01-31, a 甲辰 day (index 40 of the sixty). */
    private static String dayGanZhi(LocalDate date) {
        // For 1900-01-31 the offset is 0, so the index is 40: 40 % 10 = 0 gives 甲 and 40 % 12 = 4
        // gives 辰. floorMod keeps the index in 0..59 even for days before that epoch. 2023-03-22
        // gives index 15, that is 己 and 卯, as asserted below.
        long index = Math.floorMod(date.toEpochDay() - LocalDate.of(1900, 1, 31).toEpochDay() + 40, 60L);
        return "" + GAN.charAt((int) (index % 10)) + ZHI.charAt((int) (index % 12));
    }

    @Test
    public void springFestival2024IsJiaChenFirstMonthFirstDay() {
        // Asks the same day through getLunarInfo, toLunar, the day and month pillars, ICU and
        // CalendarUtil, so all of them must agree on 春节 2024.
        CalendarHelper helper = CalendarHelper.getInstance();
        DateInfo date = day(2024, 2, 10);

        LunarInfo info = helper.getLunarInfo(date);
        assertEquals("甲", info.getTiangan());
        assertEquals("辰", info.getDizhi());
        assertEquals("龙", info.getShenxiao());
        assertEquals("正", info.getMonthname());
        assertEquals("初一", info.getDayname());
        assertFalse(info.isLeepMonth());

        DateInfo lunar = helper.toLunar(date);
        assertEquals(2024, lunar.year);
        assertEquals(1, lunar.month);
        assertEquals(1, lunar.day);
        assertFalse(lunar.isRunYue);

        assertEquals("甲辰", helper.getDayGanZhi(date));
        assertEquals("丙寅", helper.getMonthGanZhi(lunar));

        int[] icu = icuLunar(LocalDate.of(2024, 2, 10));
        assertEquals(2024, icu[0]);
        assertEquals(1, icu[1]);
        assertEquals(0, icu[2]);
        assertEquals(1, icu[3]);
        assertEquals(41, icu[4]); // 甲辰 is the 41st year of the cycle

        // The hour is set before the description is built, and the expected text ends at the day
        // pillar.
        date.hour = 10;
        assertEquals("甲辰年正月初一丙寅月甲辰日", CalendarUtil.getLunarDescription(date, false));
    }

    @Test
    public void leapSecondMonthOf2023() {
        LunarCalendar calendar = LunarCalendar.getInstance();
        DateInfo date = day(2023, 3, 22);

        LunarInfo info = calendar.getLunarInfo(date);
        assertTrue(info.isLeepMonth());
        assertEquals("二", info.getMonthname());
        assertEquals("初一", info.getDayname());
        assertEquals("癸", info.getTiangan());
        assertEquals("卯", info.getDizhi());

        DateInfo lunar = calendar.toLunar(date);
        assertEquals(2023, lunar.year);
        assertEquals(2, lunar.month);
        assertEquals(1, lunar.day);
        assertTrue(lunar.isRunYue);

        // icu[2] is ICU's IS_LEAP_MONTH, so 1 here confirms the leap second month.
        int[] icu = icuLunar(LocalDate.of(2023, 3, 22));
        assertEquals(2, icu[1]);
        assertEquals(1, icu[2]);
        assertEquals(1, icu[3]);

        // the day before is still the ordinary second month, its 30th day
        DateInfo before = calendar.toLunar(day(2023, 3, 21));
        assertEquals(2, before.month);
        assertEquals(30, before.day);
        assertFalse(before.isRunYue);
    }

    @Test
    public void lunarDatesAgreeWithIcuFrom1901To2099() {
        LunarCalendar calendar = LunarCalendar.getInstance();
        int checked = 0;
        // A 37-day step over 1901..2099 gives about 72,685 / 37 ≈ 1964 samples. The step is no
        // multiple of a week or month, so samples drift across every position in the month.
        for (LocalDate date = LocalDate.of(1901, 1, 1); date.getYear() < 2100; date = date.plusDays(37)) {
            if (icuDeparts(date)) {
                continue;
            }
            int[] icu = icuLunar(date);
            // A new DateInfo is built for each engine call.
            DateInfo lunar = calendar.toLunar(day(date));
            String at = date.toString();
            assertEquals(at, icu[0], lunar.year);
            assertEquals(at, icu[1], lunar.month);
            assertEquals(at, icu[2] == 1, lunar.isRunYue);
            assertEquals(at, icu[3], lunar.day);

            LunarInfo info = calendar.getLunarInfo(day(date));
            // Cycle year 1 is 甲子, hence the −1: year 41 gives index 40, which is 甲 and 辰.
            assertEquals(at, String.valueOf(GAN.charAt((icu[4] - 1) % 10)), info.getTiangan());
            assertEquals(at, String.valueOf(ZHI.charAt((icu[4] - 1) % 12)), info.getDizhi());
            assertEquals(at, icu[2] == 1, info.isLeepMonth());
            checked++;
        }
        // The skipped ranges remove only a few dozen samples, so a count below 1900 means the
        // sweep stopped checking most of its days.
        assertTrue(checked > 1900);
    }

    @Test
    public void officialNewMoonsWhereIcuDeparts() {
        CalendarHelper helper = CalendarHelper.getInstance();
        // These days lie inside the ranges the sweep skips. Here the engine itself must give the
        // official new moons.
        DateInfo spring2027 = helper.toLunar(day(2027, 2, 6));
        assertEquals(2027, spring2027.year);
        assertEquals(1, spring2027.month);
        assertEquals(1, spring2027.day);
        DateInfo spring2030 = helper.toLunar(day(2030, 2, 3));
        assertEquals(2030, spring2030.year);
        assertEquals(1, spring2030.month);
        assertEquals(1, spring2030.day);
        DateInfo tenth2018 = helper.toLunar(day(2018, 11, 8));
        assertEquals(10, tenth2018.month);
        assertEquals(1, tenth2018.day);
    }

    @Test
    public void dayGanZhiCountsOnFromTheEpoch() {
        CalendarHelper helper = CalendarHelper.getInstance();
        // A 101-day step spreads the checks over every stem-branch position across two centuries.
        for (LocalDate date = LocalDate.of(1901, 1, 1); date.getYear() < 2100; date = date.plusDays(101)) {
            assertEquals(date.toString(), dayGanZhi(date), helper.getDayGanZhi(day(date)));
        }
        assertEquals("己卯", helper.getDayGanZhi(day(2023, 3, 22)));
    }

    @Test
    public void hourGanZhiFollowsTheDayStem() {
        CalendarHelper helper = CalendarHelper.getInstance();
        // The expected values follow the day stem: 甲 starts its 子 hour at 甲, 乙 at 丙, 戊 at 壬. Hour
        // 12 is 午, six steps on (甲 to 庚). Hour 23 is already 子 and uses the given day's stem, so 乙
        // gives 丙子.
        assertEquals("甲子", helper.getHourGanZhi("甲", 0));
        assertEquals("丙子", helper.getHourGanZhi("乙", 23));
        assertEquals("庚午", helper.getHourGanZhi("甲", 12));
        assertEquals("癸亥", helper.getHourGanZhi("戊", 22));
    }

    @Test
    public void monthGanZhiTurnsAtTheJieTerms() {
        // The month pillar changes on the jie term day, not on the lunar month's first day, so
        // 2024-02-03 is still in 乙丑 although it is close to 春节.
        CalendarHelper helper = CalendarHelper.getInstance();
        // 立春 2024 is February 4th
        assertEquals("乙丑", helper.getMonthGanZhi(helper.toLunar(day(2024, 2, 3))));
        assertEquals("丙寅", helper.getMonthGanZhi(helper.toLunar(day(2024, 2, 4))));
        // 惊蛰 2024 is March 5th
        assertEquals("丙寅", helper.getMonthGanZhi(helper.toLunar(day(2024, 3, 4))));
        assertEquals("丁卯", helper.getMonthGanZhi(helper.toLunar(day(2024, 3, 5))));
        // a leap-month date is read as its own Gregorian day
        assertEquals("乙卯", helper.getMonthGanZhi(helper.toLunar(day(2023, 3, 22))));
    }

    @Test
    public void solarTermsFallOnTheirDays() {
        assertEquals("立春", CalendarUtil.getSolarTermName(day(2024, 2, 4)));
        assertEquals("清明", CalendarUtil.getSolarTermName(day(2024, 4, 4)));
        assertEquals("冬至", CalendarUtil.getSolarTermName(day(2024, 12, 21)));
        assertEquals("小寒", CalendarUtil.getSolarTermName(day(2025, 1, 5)));
        // A day that is not a solar term gives an empty string, not null.
        assertEquals("", CalendarUtil.getSolarTermName(day(2024, 4, 5)));

        CalendarHelper helper = CalendarHelper.getInstance();
        DateInfo april1 = day(2024, 4, 1);
        String next = helper.getBeforeOrAfterJieQi(april1);
        // The string begins with the term's name and its date, and the text after that is not
        // checked.
        assertTrue(next, next.startsWith("清明 2024/4/4 "));
        // From April 1 to 清明 on April 4 is 3 days. On the term's own day, the hint reads 今日
        // instead of a count.
        assertEquals("距 清明 还有3天", DateTextUtils.formatDateHint(next, april1, true));
        DateInfo april4 = day(2024, 4, 4);
        assertTrue(DateTextUtils.formatDateHint(helper.getBeforeOrAfterJieQi(april4), april4, true)
            .startsWith("清明 今日 "));
    }

    @Test
    public void festivals() {
        CalendarHelper helper = CalendarHelper.getInstance();
        // The expected texts for the lunar festivals (春节, 除夕) end with a space, and the one for
        // the solar 国庆节 does not.
        assertEquals("春节 ", helper.getFestivalText(day(2024, 2, 10)));
        assertEquals("国庆节", helper.getFestivalText(day(2024, 10, 1)));
        assertEquals("除夕 ", helper.getFestivalText(day(2025, 1, 28)));
        assertEquals("中秋节", CalendarUtil.getFestivalNames(day(2024, 9, 17)));
        assertEquals("元旦", CalendarUtil.getFestivalNames(day(2025, 1, 1)));

        // Only strNlFtv holds 端午节; strGlFtv and strJqFtv must be empty strings, not null.
        FestivalInfo dragonBoat = LunarCalendar.getInstance().getFestivalInfo(day(2024, 6, 10));
        assertEquals("端午节", dragonBoat.strNlFtv);
        assertEquals("", dragonBoat.strGlFtv);
        assertEquals("", dragonBoat.strJqFtv);
    }

    @Test
    public void weekOfYearAndLunarMonthLength() {
        // With weeks starting on a Monday, days 1–7 are week 1, so day 41 falls in days 36–42,
        // which is week 6.
        CalendarHelper helper = CalendarHelper.getInstance();
        // 2024 began on a Monday; February 10th is its 41st day
        assertEquals(6, helper.getWeekInYear(false, day(2024, 2, 10)));
        // counted in the lunar year, 正月初一 itself is in week 1
        assertEquals(1, helper.getWeekInYear(true, day(2024, 2, 10)));
        // lunar 2024: 正月 has 29 days, 二月 30
        assertEquals(29, helper.getMonthDaysFromJni(2024, 1));
        assertEquals(30, helper.getMonthDaysFromJni(2024, 2));
    }
}
