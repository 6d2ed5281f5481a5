package com.Fendavel.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older version's record of the notices it sent: for each notice type the last one (name,
 * sign and date "yyyy-MM-dd"), so a notice goes out once a day.
 */
public class NotifyDao {
	private static final String PREFS = "old_notify_records";
	private final SharedPreferences prefs;

	public NotifyDao(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String record(String name, String constellation, String date) {
		return name + "|" + constellation + "|" + date;
	}

	/** Whether the last notice of this type was exactly this one. */
	public boolean hasRecord(int type, String name, String constellation, String date) {
		return record(name, constellation, date).equals(prefs.getString("record" + type, null));
	}

	public boolean insertRecord(int type, String name, String constellation, String date) {
		return prefs.edit().putString("record" + type, record(name, constellation, date))
				.putString("date" + type, date).commit();
	}

	/** The date of the last notice of this type, null when none was sent. */
	public String getLastDate(int type) {
		return prefs.getString("date" + type, null);
	}
}
