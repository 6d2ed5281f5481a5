/*
 * libCalendar-Jni.so: the natives of com.ralrazo.Jni.CalendarJni that the app calls, over the
 * engine in lunar.c and solarterm.c.
 *
 * A DateInfo crosses as its fields (year, month, day, hour, minute, second, isRunYue). "YanLi"
 * dates and the DateInfo passed to GetLlGZDay, GetBefOrAferJieQi and GetNWeekInYear are Gregorian;
 * the one passed to GetLlGZMonth is a lunar date as Lunar returns it (the app's callers convert
 * first: getGanZhiMonth(toLunar(date))).
 *
 * Texts are simplified Chinese built with NewStringUTF from UTF-8 literals (all in the Basic
 * Multilingual Plane, where modified UTF-8 is plain UTF-8). A date the engine cannot read (an
 * impossible Gregorian date, or one outside the lunar table 1900-01-31 .. 2101-01-28) gives "" for
 * a text, an all-empty object, 0 for a number, and a DateInfo with year -1 from Lunar, as the app's
 * own CalendarUtil.lunarToSolar marks a failure. A null object argument throws
 * NullPointerException.
 *
 * Nothing is cached between calls: classes and fields are looked up per call, so the library
 * keeps no reference to a class loader.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include "calendar_core.h"

#define DATEINFO_CLASS "com/ralrazo/CommData/DateInfo"
#define LUNARINFO_CLASS "com/ralrazo/CommData/LunarInfo"
#define FESTIVALINFO_CLASS "com/ralrazo/CommData/FestivalInfo"

static const char *const GAN[10] = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
static const char *const ZHI[12] = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
static const char *const SHENGXIAO[12] = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
static const char *const MONTH_NAMES[12] = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
static const char *const DAY_NAMES[30] = {
	"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
	"十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
	"廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
};

/* Gregorian festivals by month * 100 + day */
static const struct {
	int mmdd;
	const char *name;
} SOLAR_FESTIVALS[] = {
	{101, "元旦"}, {214, "情人节"}, {308, "妇女节"}, {312, "植树节"}, {401, "愚人节"},
	{501, "劳动节"}, {504, "青年节"}, {601, "儿童节"}, {701, "建党节"}, {801, "建军节"},
	{910, "教师节"}, {1001, "国庆节"}, {1224, "平安夜"}, {1225, "圣诞节"}
};

/* Lunar festivals by month * 100 + day, ordinary (non-leap) months only; 除夕 is found apart. */
static const struct {
	int mmdd;
	const char *name;
} LUNAR_FESTIVALS[] = {
	{101, "春节"}, {115, "元宵节"}, {202, "龙抬头"}, {505, "端午节"}, {707, "七夕"},
	{715, "中元节"}, {815, "中秋节"}, {909, "重阳节"}, {1208, "腊八节"}, {1223, "小年"}
};

#define COUNT(t) ((int)(sizeof(t) / sizeof((t)[0])))

typedef struct {
	int year, month, day, hour, minute, second;
	int isRunYue;
} JDate;

static void throw_npe(JNIEnv *env, const char *what)
{
	jclass cls = (*env)->FindClass(env, "java/lang/NullPointerException");
	if (cls != NULL)
		(*env)->ThrowNew(env, cls, what);
}

/* Reads a DateInfo; returns 0, or -1 with a pending exception. */
static int read_date(JNIEnv *env, jobject obj, JDate *out)
{
	jclass cls;
	jfieldID fid;
	if (obj == NULL) {
		throw_npe(env, "DateInfo is null");
		return -1;
	}
	cls = (*env)->GetObjectClass(env, obj);
#define READ_INT(name) \
	fid = (*env)->GetFieldID(env, cls, #name, "I"); \
	if (fid == NULL) \
		return -1; \
	out->name = (*env)->GetIntField(env, obj, fid);
	READ_INT(year)
	READ_INT(month)
	READ_INT(day)
	READ_INT(hour)
	READ_INT(minute)
	READ_INT(second)
#undef READ_INT
	fid = (*env)->GetFieldID(env, cls, "isRunYue", "Z");
	if (fid == NULL)
		return -1;
	out->isRunYue = (*env)->GetBooleanField(env, obj, fid) ? 1 : 0;
	(*env)->DeleteLocalRef(env, cls);
	return 0;
}

/* A new object of class name from its no-argument constructor, its class in *cls; NULL on an exception. */
static jobject new_object(JNIEnv *env, const char *name, jclass *cls)
{
	jmethodID ctor;
	*cls = (*env)->FindClass(env, name);
	if (*cls == NULL)
		return NULL;
	ctor = (*env)->GetMethodID(env, *cls, "<init>", "()V");
	if (ctor == NULL)
		return NULL;
	return (*env)->NewObject(env, *cls, ctor);
}

/* A new DateInfo from its no-argument constructor with every field set; NULL on an exception. */
static jobject new_date(JNIEnv *env, const JDate *d)
{
	jclass cls;
	jobject obj = new_object(env, DATEINFO_CLASS, &cls);
	jfieldID fid;
	if (obj == NULL)
		return NULL;
#define WRITE_INT(name) \
	fid = (*env)->GetFieldID(env, cls, #name, "I"); \
	if (fid == NULL) \
		return NULL; \
	(*env)->SetIntField(env, obj, fid, d->name);
	WRITE_INT(year)
	WRITE_INT(month)
	WRITE_INT(day)
	WRITE_INT(hour)
	WRITE_INT(minute)
	WRITE_INT(second)
#undef WRITE_INT
	fid = (*env)->GetFieldID(env, cls, "isRunYue", "Z");
	if (fid == NULL)
		return NULL;
	(*env)->SetBooleanField(env, obj, fid, d->isRunYue ? JNI_TRUE : JNI_FALSE);
	(*env)->DeleteLocalRef(env, cls);
	return obj;
}

/* Sets a String field; returns 0, or -1 with a pending exception. */
static int set_string(JNIEnv *env, jclass cls, jobject obj, const char *field, const char *utf8)
{
	jfieldID fid = (*env)->GetFieldID(env, cls, field, "Ljava/lang/String;");
	jstring s;
	if (fid == NULL)
		return -1;
	s = (*env)->NewStringUTF(env, utf8);
	if (s == NULL)
		return -1;
	(*env)->SetObjectField(env, obj, fid, s);
	(*env)->DeleteLocalRef(env, s);
	return 0;
}

/* JDN of a Gregorian DateInfo, or -1 when it is not a real date. */
static int solar_jdn(const JDate *d)
{
	if (!cal_valid_date(d->year, d->month, d->day))
		return -1;
	return cal_jdn(d->year, d->month, d->day);
}

/* The two characters of a sixty-cycle index. */
static void ganzhi_text(int index, char *buf, size_t size)
{
	snprintf(buf, size, "%s%s", GAN[index % 10], ZHI[index % 12]);
}

/* Appends name to buf, space-separated. */
static void append_name(char *buf, size_t size, const char *name)
{
	size_t len = strlen(buf);
	if (len > 0 && len + 1 < size) {
		buf[len++] = ' ';
		buf[len] = '\0';
	}
	if (len < size)
		snprintf(buf + len, size - len, "%s", name);
}

/* Index of the stem or branch that text starts with, or -1. */
static int prefix_index(const char *text, const char *const *table, int n)
{
	int i;
	for (i = 0; i < n; i++) {
		if (strncmp(text, table[i], strlen(table[i])) == 0)
			return i;
	}
	return -1;
}

/*
 * int MonthDays(int year, int month): the length, 29 or 30, of the ordinary lunar month `month`
 * of lunar year `year`. AlmanacProvider.fillDayInfo (through CalendarHelper.getMonthDaysFromJni)
 * passes the lunar date from Lunar and labels 30 as 大, anything else as 小. 0 outside the table.
 */
JNIEXPORT jint JNICALL Java_com_ralrazo_Jni_CalendarJni_MonthDays(JNIEnv *env, jobject self, jint year, jint month)
{
	int days = lunar_month_days(year, month);
	(void)env;
	(void)self;
	return days < 0 ? 0 : days;
}

/*
 * int GetLeapDays(int year): the length, 29 or 30, of the leap (闰) month of lunar year `year`; 0
 * when that year has none or lies outside the table. AlmanacProvider.fillDayInfo (through
 * CalendarHelper.getLeapDaysFromJni) labels a leap month 大 or 小 by it.
 */
JNIEXPORT jint JNICALL Java_com_ralrazo_Jni_CalendarJni_GetLeapDays(JNIEnv *env, jobject self, jint year)
{
	int days = lunar_leap_days(year);
	(void)env;
	(void)self;
	return days < 0 ? 0 : days;
}

/*
 * String GetLlGZDay(DateInfo gregorian): the day's stem and branch, two characters such as
 * "甲辰" (2024-02-10). Callers split it: substring(0, 1) is the stem (彭祖百忌, 财神 ...), substring(1)
 * the branch (冲煞). The hour is ignored; callers move 23:00 onwards to the next day themselves.
 */
JNIEXPORT jstring JNICALL Java_com_ralrazo_Jni_CalendarJni_GetLlGZDay(JNIEnv *env, jobject self, jobject date)
{
	JDate d;
	int jdn;
	char buf[16];
	(void)self;
	if (read_date(env, date, &d) != 0)
		return NULL;
	jdn = solar_jdn(&d);
	if (jdn < 0)
		return (*env)->NewStringUTF(env, "");
	ganzhi_text(ganzhi_day(jdn), buf, sizeof buf);
	return (*env)->NewStringUTF(env, buf);
}

/*
 * String GetLlGZMonth(DateInfo lunar): the month's stem and branch, two characters such as
 * "丙寅". The argument is a lunar date (year, month, day, isRunYue), as every caller passes
 * toLunar(date). It is taken back to its Gregorian day, and the pillar there turns at the 节
 * terms: 2024-02-04 (立春) and after is 丙寅, 2024-02-03 is still 乙丑. DivinationRepository reads the
 * branch as substring(1, 2).
 */
JNIEXPORT jstring JNICALL Java_com_ralrazo_Jni_CalendarJni_GetLlGZMonth(JNIEnv *env, jobject self, jobject date)
{
	JDate d;
	LunarDate ld;
	int jdn;
	char buf[16];
	(void)self;
	if (read_date(env, date, &d) != 0)
		return NULL;
	ld.year = d.year;
	ld.month = d.month;
	ld.day = d.day;
	ld.leap = d.isRunYue;
	jdn = lunar_to_jdn(&ld);
	if (jdn < 0)
		return (*env)->NewStringUTF(env, "");
	ganzhi_text(ganzhi_month(jdn), buf, sizeof buf);
	return (*env)->NewStringUTF(env, buf);
}

/*
 * String GetLlGZHour(String dayStem, String hourBranch): the hour's stem and branch, e.g. ("甲",
 * "子") gives "甲子" and ("乙", "子") gives "丙子" (五鼠遁: the 子 hour's stem follows the day's stem).
 * CalendarHelper.getHourGanZhi passes the day stem (AlmanacProvider gives the first character of
 * the day pillar; a whole pillar works too, only its first character is read) and the branch of
 * the hour, 23:00 and 00:xx being 子. "" when either is not recognised.
 */
JNIEXPORT jstring JNICALL Java_com_ralrazo_Jni_CalendarJni_GetLlGZHour(JNIEnv *env, jobject self, jstring dayStem, jstring hourBranch)
{
	const char *stem, *branch;
	int g, z;
	char buf[16];
	(void)self;
	if (dayStem == NULL || hourBranch == NULL) {
		throw_npe(env, "GetLlGZHour argument is null");
		return NULL;
	}
	stem = (*env)->GetStringUTFChars(env, dayStem, NULL);
	if (stem == NULL)
		return NULL;
	branch = (*env)->GetStringUTFChars(env, hourBranch, NULL);
	if (branch == NULL) {
		(*env)->ReleaseStringUTFChars(env, dayStem, stem);
		return NULL;
	}
	g = prefix_index(stem, GAN, 10);
	z = prefix_index(branch, ZHI, 12);
	(*env)->ReleaseStringUTFChars(env, dayStem, stem);
	(*env)->ReleaseStringUTFChars(env, hourBranch, branch);
	if (g < 0 || z < 0)
		return (*env)->NewStringUTF(env, "");
	snprintf(buf, sizeof buf, "%s%s", GAN[((g % 5) * 2 + z) % 10], ZHI[z]);
	return (*env)->NewStringUTF(env, buf);
}

/*
 * LunarInfo GetLunarInfoByYanLi(DateInfo gregorian): the day's lunar reading. tiangan / dizhi /
 * shenxiao are the lunar year's stem, branch and zodiac (the year turns at 正月初一), monthname is
 * 正 .. 十, 冬, 腊 without "月" and without 闰, dayname 初一 .. 三十, and leepMonth marks the leap
 * month. Callers print tiangan + dizhi + "年" + monthname + "月" + dayname (CalendarUtil, DateHelp,
 * UIYujiSeachResAty) and AlmanacProvider puts "闰" before monthname when isLeepMonth().
 */
JNIEXPORT jobject JNICALL Java_com_ralrazo_Jni_CalendarJni_GetLunarInfoByYanLi(JNIEnv *env, jobject self, jobject date)
{
	JDate d;
	LunarDate ld;
	jclass cls;
	jobject info;
	jfieldID fid;
	int jdn, gz;
	(void)self;
	if (read_date(env, date, &d) != 0)
		return NULL;
	info = new_object(env, LUNARINFO_CLASS, &cls);
	if (info == NULL)
		return NULL;
	jdn = solar_jdn(&d);
	if (jdn < 0 || lunar_from_jdn(jdn, &ld) != 0)
		return info;
	gz = ganzhi_lunar_year(ld.year);
	if (set_string(env, cls, info, "tiangan", GAN[gz % 10]) != 0
		|| set_string(env, cls, info, "dizhi", ZHI[gz % 12]) != 0
		|| set_string(env, cls, info, "shenxiao", SHENGXIAO[gz % 12]) != 0
		|| set_string(env, cls, info, "monthname", MONTH_NAMES[ld.month - 1]) != 0
		|| set_string(env, cls, info, "dayname", DAY_NAMES[ld.day - 1]) != 0)
		return NULL;
	fid = (*env)->GetFieldID(env, cls, "leepMonth", "Z");
	if (fid == NULL)
		return NULL;
	(*env)->SetBooleanField(env, info, fid, ld.leap ? JNI_TRUE : JNI_FALSE);
	(*env)->DeleteLocalRef(env, cls);
	return info;
}

/*
 * DateInfo Lunar(DateInfo gregorian): the lunar date, year / month / day with isRunYue for the
 * leap month; hour, minute and second are carried over. 2023-03-22 gives 2023-2-1 with isRunYue.
 * Callers: CalendarHelper.toLunar, LunarCalendar.toLunar (CalendarUtil.toLunarInfoDate and the
 * luck pages, widgets and notifications through it). Year -1 when the date cannot be converted.
 */
JNIEXPORT jobject JNICALL Java_com_ralrazo_Jni_CalendarJni_Lunar(JNIEnv *env, jobject self, jobject date)
{
	JDate d, r;
	LunarDate ld;
	int jdn;
	(void)self;
	if (read_date(env, date, &d) != 0)
		return NULL;
	r = d;
	jdn = solar_jdn(&d);
	if (jdn < 0 || lunar_from_jdn(jdn, &ld) != 0) {
		r.year = -1;
		r.month = 0;
		r.day = 0;
		r.isRunYue = 0;
	} else {
		r.year = ld.year;
		r.month = ld.month;
		r.day = ld.day;
		r.isRunYue = ld.leap;
	}
	return new_date(env, &r);
}

/*
 * String GetBefOrAferJieQi(DateInfo gregorian): the solar term falling on the day or the next one
 * after it, as space-separated tokens "name year/month/day HH:MM" in Beijing time, e.g.
 * "清明 2024/4/4 15:02" for any day from 2024-03-21 to 2024-04-04. DateTextUtils.formatDateHint
 * (WidgetContentBuilder.getLunarText through CalendarHelper.getBeforeOrAfterJieQi) reads the
 * second token as the date and turns the text into "清明 今日 15:02" on the day itself, or
 * "距 清明 还有N天" before it.
 */
JNIEXPORT jstring JNICALL Java_com_ralrazo_Jni_CalendarJni_GetBefOrAferJieQi(JNIEnv *env, jobject self, jobject date)
{
	JDate d;
	TermTime t;
	int jdn, y, k;
	char buf[64];
	(void)self;
	if (read_date(env, date, &d) != 0)
		return NULL;
	jdn = solar_jdn(&d);
	if (jdn < 0)
		return (*env)->NewStringUTF(env, "");
	/* the month's first term is never before the 4th, so start one month back */
	y = d.year;
	k = 2 * (d.month - 1) - 2;
	if (k < 0) {
		k += 24;
		y--;
	}
	for (;;) {
		solar_term(y, k, &t);
		if (t.jdn >= jdn)
			break;
		if (++k == 24) {
			k = 0;
			y++;
		}
	}
	snprintf(buf, sizeof buf, "%s %d/%d/%d %02d:%02d", SOLAR_TERM_NAMES[k], t.year, t.month, t.day, t.hour, t.minute);
	return (*env)->NewStringUTF(env, buf);
}

/*
 * FestivalInfo GetFestivalInfo(DateInfo date, boolean lunar): the day's festivals. strGlFtv holds
 * the Gregorian ones (元旦, 情人节, 妇女节, 劳动节, 儿童节, 国庆节, 圣诞节 ...), strNlFtv the lunar ones
 * (春节, 元宵节, 端午节, 七夕, 中秋节, 重阳节, 腊八节, 除夕 on the last day of the year ...; none in a
 * leap month), strJqFtv the solar term that falls on the day; several names in one field are
 * space-separated, and a field with none is "". With lunar false (every caller) the date is
 * Gregorian; with true it is a lunar date (isRunYue for the leap month). Callers:
 * CalendarHelper.getFestivalText, CalendarUtil.getFestivalNames / getSolarTermName (through
 * LunarCalendar.getFestivalInfo).
 */
JNIEXPORT jobject JNICALL Java_com_ralrazo_Jni_CalendarJni_GetFestivalInfo(JNIEnv *env, jobject self, jobject date, jboolean lunar)
{
	JDate d;
	LunarDate ld, next;
	TermTime t;
	jclass cls;
	jobject info;
	int jdn, y, m, dd, i, k, mmdd;
	char gl[128] = "", nl[128] = "", jq[32] = "";
	(void)self;
	if (read_date(env, date, &d) != 0)
		return NULL;
	info = new_object(env, FESTIVALINFO_CLASS, &cls);
	if (info == NULL)
		return NULL;

	if (lunar) {
		ld.year = d.year;
		ld.month = d.month;
		ld.day = d.day;
		ld.leap = d.isRunYue;
		jdn = lunar_to_jdn(&ld);
	} else {
		jdn = solar_jdn(&d);
	}
	if (jdn < 0)
		return info;
	cal_from_jdn(jdn, &y, &m, &dd);

	mmdd = m * 100 + dd;
	for (i = 0; i < COUNT(SOLAR_FESTIVALS); i++) {
		if (SOLAR_FESTIVALS[i].mmdd == mmdd)
			append_name(gl, sizeof gl, SOLAR_FESTIVALS[i].name);
	}
	/* 母亲节 is May's second Sunday, 父亲节 June's third */
	if ((m == 5 || m == 6) && cal_weekday(jdn) == 0) {
		int nth = (dd - 1) / 7 + 1;
		if (m == 5 && nth == 2)
			append_name(gl, sizeof gl, "母亲节");
		if (m == 6 && nth == 3)
			append_name(gl, sizeof gl, "父亲节");
	}

	if (lunar_from_jdn(jdn, &ld) == 0 && !ld.leap) {
		mmdd = ld.month * 100 + ld.day;
		for (i = 0; i < COUNT(LUNAR_FESTIVALS); i++) {
			if (LUNAR_FESTIVALS[i].mmdd == mmdd)
				append_name(nl, sizeof nl, LUNAR_FESTIVALS[i].name);
		}
	}
	if (lunar_from_jdn(jdn + 1, &next) == 0 && next.month == 1 && next.day == 1 && !next.leap)
		append_name(nl, sizeof nl, "除夕");

	for (k = 2 * (m - 1); k <= 2 * (m - 1) + 1; k++) {
		solar_term(y, k, &t);
		if (t.jdn == jdn)
			append_name(jq, sizeof jq, SOLAR_TERM_NAMES[k]);
	}

	if (set_string(env, cls, info, "strGlFtv", gl) != 0
		|| set_string(env, cls, info, "strNlFtv", nl) != 0
		|| set_string(env, cls, info, "strJqFtv", jq) != 0)
		return NULL;
	(*env)->DeleteLocalRef(env, cls);
	return info;
}

/*
 * int GetNWeekInYear(boolean lunarYear, DateInfo gregorian): the week number, weeks running
 * Monday to Sunday and week 1 being the one holding the year's first day (so a year starting on a
 * Sunday has a one-day week 1). With lunarYear false the year is the Gregorian one; with true it
 * is the lunar year, counted from its 正月初一. The date itself is Gregorian either way (the caller
 * names its weekday from the same date). AlmanacProvider.getWeekText prints it as "第%d周"
 * (HuangLiItemView passes false). 0 when the date cannot be read.
 */
JNIEXPORT jint JNICALL Java_com_ralrazo_Jni_CalendarJni_GetNWeekInYear(JNIEnv *env, jobject self, jboolean lunarYear, jobject date)
{
	JDate d;
	LunarDate ld;
	int jdn, first, offset;
	(void)self;
	if (read_date(env, date, &d) != 0)
		return 0;
	jdn = solar_jdn(&d);
	if (jdn < 0)
		return 0;
	if (lunarYear) {
		if (lunar_from_jdn(jdn, &ld) != 0)
			return 0;
		ld.month = 1;
		ld.day = 1;
		ld.leap = 0;
		first = lunar_to_jdn(&ld);
	} else {
		first = cal_jdn(d.year, 1, 1);
	}
	/* days of the first week that lie before the year's first day: Monday 0 .. Sunday 6 */
	offset = (cal_weekday(first) + 6) % 7;
	return (jdn - first + offset) / 7 + 1;
}
