/*
 * Shared string keys for cached people, date and daily-push entries.
 */
package com.Fendavel.constant;

public class CacheKeys {
	public static String peopleInfoKey = "PEOPLE_INFO";
	public static String dateInfoKey = "DATE_INFO";

	public static String ljjDayPushKey = "LJJ_DAY_PUSH";

}
