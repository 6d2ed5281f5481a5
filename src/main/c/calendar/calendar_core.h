/*
 * The calendar engine behind libCalendar-Jni.so, free of JNI: Gregorian day numbers, the Chinese
 * lunar calendar (lunar.c), the 24 solar terms (solarterm.c) and the stem-branch cycles.
 *
 * Days are counted as Julian day numbers (JDN: the day that begins at noon UT of that number;
 * 2000-01-01 is 2451545). Solar-term moments and dates are in Beijing time (UTC+8).
 */
#ifndef CALENDAR_CORE_H
#define CALENDAR_CORE_H

/* The lunar table covers lunar years 1900 .. 2100: solar 1900-01-31 .. 2101-01-28. */
#define LUNAR_FIRST_YEAR 1900
#define LUNAR_LAST_YEAR 2100

typedef struct {
	int year;   /* lunar year, named by the Gregorian year its 正月初一 falls in */
	int month;  /* 1 .. 12 */
	int day;    /* 1 .. 30 */
	int leap;   /* 1 inside the year's leap (闰) month */
} LunarDate;

typedef struct {
	int year, month, day;  /* Beijing date of the term */
	int hour, minute;      /* Beijing time of the term, seconds dropped */
	int jdn;               /* JDN of that date */
} TermTime;

/* Gregorian calendar */
int cal_is_leap_year(int y);
int cal_days_in_month(int y, int m);
int cal_valid_date(int y, int m, int d);
int cal_jdn(int y, int m, int d);
void cal_from_jdn(int jdn, int *y, int *m, int *d);
/* 0 = Sunday .. 6 = Saturday */
int cal_weekday(int jdn);

/* Lunar calendar; the functions returning int give -1 for a year or date outside the table. */
int lunar_leap_month(int year);            /* 0 when the year has none */
int lunar_leap_days(int year);             /* 0, 29 or 30 */
int lunar_month_days(int year, int month); /* of the ordinary (non-leap) month, 29 or 30 */
int lunar_from_jdn(int jdn, LunarDate *out);
/* An unknown leap flag (the year's leap month is another one) is read as the ordinary month, and
 * a day past the month's end counts on into the next month. */
int lunar_to_jdn(const LunarDate *ld);

/* Stem-branch (干支) cycles, index 0 = 甲子 .. 59 = 癸亥 */
int ganzhi_day(int jdn);
/* The month pillar turns at the 节 terms (小寒, 立春, 惊蛰, ...), so 2024-02-04 (立春) begins 丙寅. */
int ganzhi_month(int jdn);
int ganzhi_lunar_year(int lunarYear);

/*
 * Solar terms. k = 0 .. 23 in Gregorian-year order: 0 小寒 (285°), 1 大寒, 2 立春, ... 5 春分 (0°),
 * ... 23 冬至 (270°); term k of year y falls in month k / 2 + 1. Even k are the 节, odd k the 中气.
 */
void solar_term(int year, int k, TermTime *out);
extern const char *const SOLAR_TERM_NAMES[24];

#endif
