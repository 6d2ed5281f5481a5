package com.Fendavel.Entity;

import java.util.Arrays;

/**
 * Server addresses of the fortune API, the index constants of its answers, and the lunar calendar
 * tables that CalendarUtil reads.
 */
public class ApiUrls {

    /**
     * Root of the fortune API, ending in "/". ComponentConfig.init replaces it with the host
     * program's ASTRO_HOST_URL value; until then it points at a local test server.
     */
    public static String hostUrl = "http://127.0.0.1:18080/";

    /**
     * The API root for endpoint names: callers append a name such as "getverinfo" to it. It reads
     * hostUrl on every use, so a hostUrl set after the request classes were loaded still counts.
     */
    public static final CharSequence baseUrl = new HostPath("");

    /** Same root as baseUrl, used by EndpointRequest. */
    public static final CharSequence BASE_URL = baseUrl;

    /**
     * Web page explaining the almanac terms, opened by CommonUtils.openDetailPage: the page of the
     * one server setting (astro.server). It is a plain String for WebViewActivity, so unlike
     * baseUrl it does not follow hostUrl.
     */
    public static final String DETAIL_URL = System.getProperty("astro.server", "http://127.0.0.1:18080")
            .replaceAll("/+$", "") + "/ljjdetail";

    /**
     * Positions in DZYS_FLOWYEAR_EXP.vecYunShiExp of the four parts of the overall luck text, in
     * the order the luck pages show them.
     */
    public static final class YunShiIndex {
        public static final int 综合运势_基础概述 = 0;
        public static final int 综合运势_身体健康 = 1;
        public static final int 综合运势_事业运势 = 2;
        public static final int 综合运势_婚恋情缘 = 3;

        private YunShiIndex() {
        }
    }

    /**
     * One entry per lunar year from 1900 to 2100, indexed by year - 1900. Bits 0-3 hold the leap
     * month (0 for none), bit 16 is set when the leap month has 30 days, and bits 15 down to 4
     * are months 1 to 12, set for a 30-day month and clear for a 29-day one.
     */
    public static final int[] lunarYearData = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,  // 1900-1909
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,  // 1910-1919
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,  // 1920-1929
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,  // 1930-1939
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,  // 1940-1949
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,  // 1950-1959
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,  // 1960-1969
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,  // 1970-1979
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,  // 1980-1989
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,  // 1990-1999
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,  // 2000-2009
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,  // 2010-2019
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,  // 2020-2029
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,  // 2030-2039
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,  // 2040-2049
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,  // 2050-2059
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,  // 2060-2069
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,  // 2070-2079
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,  // 2080-2089
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,  // 2090-2099
            0x0d520  // 2100
    };

    /**
     * Entry i is the number of days from the lunar new year of 1900 (1900-01-31) to that of
     * 1901 + i, so a lunar year y from 1901 on starts lunarYearOffsets[y - 1901] days after it.
     */
    public static final int[] lunarYearOffsets = {
            384, 738, 1093, 1476, 1830, 2185, 2569, 2923, 3278, 3662,  // 1901-1910
            4016, 4400, 4754, 5108, 5492, 5846, 6201, 6585, 6940, 7324,  // 1911-1920
            7678, 8032, 8416, 8770, 9124, 9509, 9863, 10218, 10602, 10956,  // 1921-1930
            11339, 11693, 12048, 12432, 12787, 13141, 13525, 13879, 14263, 14617,  // 1931-1940
            14971, 15355, 15710, 16064, 16449, 16803, 17157, 17541, 17895, 18279,  // 1941-1950
            18633, 18988, 19372, 19726, 20081, 20465, 20819, 21202, 21557, 21911,  // 1951-1960
            22295, 22650, 23004, 23388, 23743, 24096, 24480, 24835, 25219, 25573,  // 1961-1970
            25928, 26312, 26666, 27020, 27404, 27758, 28142, 28496, 28851, 29235,  // 1971-1980
            29590, 29944, 30328, 30682, 31066, 31420, 31774, 32158, 32513, 32868,  // 1981-1990
            33252, 33606, 33960, 34343, 34698, 35082, 35436, 35791, 36175, 36529,  // 1991-2000
            36883, 37267, 37621, 37976, 38360, 38714, 39099, 39453, 39807, 40191,  // 2001-2010
            40545, 40899, 41283, 41638, 42022, 42376, 42731, 43115, 43469, 43823,  // 2011-2020
            44207, 44561, 44916, 45300, 45654, 46038, 46392, 46746, 47130, 47485,  // 2021-2030
            47839, 48223, 48578, 48962, 49316, 49670, 50054, 50408, 50762, 51146,  // 2031-2040
            51501, 51856, 52240, 52594, 52978, 53332, 53686, 54070, 54424, 54779,  // 2041-2050
            55163, 55518, 55902, 56256, 56610, 56993, 57348, 57702, 58086, 58441,  // 2051-2060
            58795, 59179, 59533, 59917, 60271, 60626, 61010, 61364, 61719, 62103,  // 2061-2070
            62457, 62841, 63195, 63549, 63933, 64288, 64642, 65026, 65381, 65735,  // 2071-2080
            66119, 66473, 66857, 67211, 67566, 67950, 68304, 68659, 69042, 69396,  // 2081-2090
            69780, 70134, 70489, 70873, 71228, 71582, 71966, 72320, 72674, 73058,  // 2091-2100
            73412  // 2101
    };

    /**
     * Entry i is the number of days from 1900-01-01 to the end of the Gregorian year 1900 + i,
     * i.e. the running total of 365 and 366 day years (1900 and 2100 are not leap years).
     */
    public static final int[] solarYearOffsets = {
            365, 730, 1095, 1460, 1826, 2191, 2556, 2921, 3287, 3652,  // 1900-1909
            4017, 4382, 4748, 5113, 5478, 5843, 6209, 6574, 6939, 7304,  // 1910-1919
            7670, 8035, 8400, 8765, 9131, 9496, 9861, 10226, 10592, 10957,  // 1920-1929
            11322, 11687, 12053, 12418, 12783, 13148, 13514, 13879, 14244, 14609,  // 1930-1939
            14975, 15340, 15705, 16070, 16436, 16801, 17166, 17531, 17897, 18262,  // 1940-1949
            18627, 18992, 19358, 19723, 20088, 20453, 20819, 21184, 21549, 21914,  // 1950-1959
            22280, 22645, 23010, 23375, 23741, 24106, 24471, 24836, 25202, 25567,  // 1960-1969
            25932, 26297, 26663, 27028, 27393, 27758, 28124, 28489, 28854, 29219,  // 1970-1979
            29585, 29950, 30315, 30680, 31046, 31411, 31776, 32141, 32507, 32872,  // 1980-1989
            33237, 33602, 33968, 34333, 34698, 35063, 35429, 35794, 36159, 36524,  // 1990-1999
            36890, 37255, 37620, 37985, 38351, 38716, 39081, 39446, 39812, 40177,  // 2000-2009
            40542, 40907, 41273, 41638, 42003, 42368, 42734, 43099, 43464, 43829,  // 2010-2019
            44195, 44560, 44925, 45290, 45656, 46021, 46386, 46751, 47117, 47482,  // 2020-2029
            47847, 48212, 48578, 48943, 49308, 49673, 50039, 50404, 50769, 51134,  // 2030-2039
            51500, 51865, 52230, 52595, 52961, 53326, 53691, 54056, 54422, 54787,  // 2040-2049
            55152, 55517, 55883, 56248, 56613, 56978, 57344, 57709, 58074, 58439,  // 2050-2059
            58805, 59170, 59535, 59900, 60266, 60631, 60996, 61361, 61727, 62092,  // 2060-2069
            62457, 62822, 63188, 63553, 63918, 64283, 64649, 65014, 65379, 65744,  // 2070-2079
            66110, 66475, 66840, 67205, 67571, 67936, 68301, 68666, 69032, 69397,  // 2080-2089
            69762, 70127, 70493, 70858, 71223, 71588, 71954, 72319, 72684, 73049,  // 2090-2099
            73414, 73779  // 2100-2101
    };

    /** Days in each Gregorian month of a common year; February of a leap year has one more. */
    public static final int[] solarMonthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /** Year that leapMonthCodes[0] stands for: the table is indexed by year + 849. */
    private static final int LEAP_CODE_FIRST_YEAR = -849;

    /**
     * The leap month of each lunar year as a character, indexed by year + 849: '0' for a year
     * without one, '1' to '9' and 'a' to 'c' for months 1 to 12. Years outside 1900-2100 have no
     * data and hold '-', which readers decode as unknown.
     */
    public static final char[] leapMonthCodes = buildLeapMonthCodes();

    private static char[] buildLeapMonthCodes() {
        int first = 1900 - LEAP_CODE_FIRST_YEAR;
        char[] codes = new char[first + lunarYearData.length];
        Arrays.fill(codes, '-');
        for (int i = 0; i < lunarYearData.length; i++) {
            codes[first + i] = Character.forDigit(lunarYearData[i] & 0xf, 16);
        }
        return codes;
    }

    /**
     * A path under hostUrl. Its text is built from hostUrl each time it is read, so joining it with
     * a string always gives an address on the current host.
     */
    private static final class HostPath implements CharSequence {
        private final String path;

        HostPath(String path) {
            this.path = path;
        }

        @Override
        public int length() {
            return toString().length();
        }

        @Override
        public char charAt(int index) {
            return toString().charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return toString().subSequence(start, end);
        }

        @Override
        public String toString() {
            return hostUrl + path;
        }
    }
}
