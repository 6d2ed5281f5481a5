/*
 * Gregorian day numbers, the Chinese lunar calendar 1900 .. 2100 and the stem-branch cycles.
 */
#include "calendar_core.h"

/*
 * One entry per lunar year from 1900: bits 15 .. 4 give months 1 .. 12 (set = 30 days, clear =
 * 29), bits 3 .. 0 the leap month (0 = none), and bit 16 the leap month's length (set = 30).
 * Example 2023 = 0x05b52: leap month 2 of 29 days.
 */
static const unsigned int LUNAR_INFO[LUNAR_LAST_YEAR - LUNAR_FIRST_YEAR + 1] = {
	0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, /* 1900 */
	0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, /* 1910 */
	0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, /* 1920 */
	0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, /* 1930 */
	0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, /* 1940 */
	0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, /* 1950 */
	0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, /* 1960 */
	0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, /* 1970 */
	0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, /* 1980 */
	0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, /* 1990 */
	0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, /* 2000 */
	0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, /* 2010 */
	0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, /* 2020 */
	0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, /* 2030 */
	0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, /* 2040 */
	0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, /* 2050 */
	0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, /* 2060 */
	0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, /* 2070 */
	0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, /* 2080 */
	0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, /* 2090 */
	0x0d520                                                                                     /* 2100 */
};

/* 正月初一 of lunar 1900 is 1900-01-31. */
#define LUNAR_EPOCH_JDN 2415051

int cal_is_leap_year(int y)
{
	return (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
}

int cal_days_in_month(int y, int m)
{
	static const int DAYS[12] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	if (m < 1 || m > 12)
		return 0;
	if (m == 2 && cal_is_leap_year(y))
		return 29;
	return DAYS[m - 1];
}

int cal_valid_date(int y, int m, int d)
{
	return y > 0 && m >= 1 && m <= 12 && d >= 1 && d <= cal_days_in_month(y, m);
}

int cal_jdn(int y, int m, int d)
{
	int a = (14 - m) / 12;
	int yy = y + 4800 - a;
	int mm = m + 12 * a - 3;
	return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
}

void cal_from_jdn(int jdn, int *y, int *m, int *d)
{
	int a = jdn + 32044;
	int b = (4 * a + 3) / 146097;
	int c = a - 146097 * b / 4;
	int dd = (4 * c + 3) / 1461;
	int e = c - 1461 * dd / 4;
	int mm = (5 * e + 2) / 153;
	*d = e - (153 * mm + 2) / 5 + 1;
	*m = mm + 3 - 12 * (mm / 10);
	*y = 100 * b + dd - 4800 + mm / 10;
}

int cal_weekday(int jdn)
{
	/* JDN 0 was a Monday */
	return (jdn + 1) % 7;
}

static int in_table(int year)
{
	return year >= LUNAR_FIRST_YEAR && year <= LUNAR_LAST_YEAR;
}

int lunar_leap_month(int year)
{
	if (!in_table(year))
		return -1;
	return (int)(LUNAR_INFO[year - LUNAR_FIRST_YEAR] & 0xf);
}

int lunar_leap_days(int year)
{
	if (!in_table(year))
		return -1;
	if ((LUNAR_INFO[year - LUNAR_FIRST_YEAR] & 0xf) == 0)
		return 0;
	return (LUNAR_INFO[year - LUNAR_FIRST_YEAR] & 0x10000) ? 30 : 29;
}

int lunar_month_days(int year, int month)
{
	if (!in_table(year) || month < 1 || month > 12)
		return -1;
	return (LUNAR_INFO[year - LUNAR_FIRST_YEAR] & (0x10000 >> month)) ? 30 : 29;
}

static int lunar_year_days(int year)
{
	int days = 348, bit;
	for (bit = 0x8000; bit > 0x8; bit >>= 1) {
		if (LUNAR_INFO[year - LUNAR_FIRST_YEAR] & bit)
			days++;
	}
	return days + lunar_leap_days(year);
}

int lunar_from_jdn(int jdn, LunarDate *out)
{
	int offset = jdn - LUNAR_EPOCH_JDN;
	int year, month, leap, days;
	if (offset < 0)
		return -1;
	for (year = LUNAR_FIRST_YEAR; year <= LUNAR_LAST_YEAR; year++) {
		days = lunar_year_days(year);
		if (offset < days)
			break;
		offset -= days;
	}
	if (year > LUNAR_LAST_YEAR)
		return -1;
	leap = lunar_leap_month(year);
	for (month = 1; month <= 12; month++) {
		days = lunar_month_days(year, month);
		if (offset < days) {
			out->leap = 0;
			break;
		}
		offset -= days;
		if (month == leap) {
			days = lunar_leap_days(year);
			if (offset < days) {
				out->leap = 1;
				break;
			}
			offset -= days;
		}
	}
	out->year = year;
	out->month = month;
	out->day = offset + 1;
	return 0;
}

int lunar_to_jdn(const LunarDate *ld)
{
	int year = ld->year, month = ld->month;
	int leap, m, y;
	int offset = 0;
	if (!in_table(year) || month < 1 || month > 12 || ld->day < 1)
		return -1;
	for (y = LUNAR_FIRST_YEAR; y < year; y++)
		offset += lunar_year_days(y);
	leap = lunar_leap_month(year);
	for (m = 1; m < month; m++) {
		offset += lunar_month_days(year, m);
		if (m == leap)
			offset += lunar_leap_days(year);
	}
	if (ld->leap && month == leap)
		offset += lunar_month_days(year, month);
	return LUNAR_EPOCH_JDN + offset + ld->day - 1;
}

static int mod60(int v)
{
	v %= 60;
	return v < 0 ? v + 60 : v;
}

int ganzhi_day(int jdn)
{
	/* 1900-01-31 (JDN 2415051) was 甲辰, index 40 */
	return mod60(jdn - LUNAR_EPOCH_JDN + 40);
}

int ganzhi_lunar_year(int lunarYear)
{
	/* 1984 was 甲子 */
	return mod60(lunarYear - 1984);
}

int ganzhi_month(int jdn)
{
	int y, m, d;
	TermTime jie;
	int n;
	cal_from_jdn(jdn, &y, &m, &d);
	/* From 小寒 1900 to 立春 1900 ran 丁丑 (13); the month before 小寒 is one less. */
	n = (y - 1900) * 12 + (m - 1) + 12;
	solar_term(y, 2 * (m - 1), &jie);
	if (jdn >= jie.jdn)
		n++;
	return mod60(n);
}
