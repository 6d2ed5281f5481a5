package com.Fendavel.model;

import android.content.Context;

import com.Fendavel.CustomClass.data.DataLoader;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.ModuleProvider;

import java.util.Calendar;

/**
 * The older main screen's reading of the day: today's record (status -1 for the demo person) and
 * the fortune text kept in DataCache, fetched again by update.
 */
public class DayRecordCache {
	private final DataLoader loader;
	private DayRecord record;

	public DayRecordCache(Context context) {
		loader = new DataLoader(context);
	}

	private static DayRecord today() {
		Calendar now = Calendar.getInstance();
		DayRecord r = new DayRecord();
		r.year = now.get(Calendar.YEAR);
		r.month = now.get(Calendar.MONTH) + 1;
		r.day = now.get(Calendar.DAY_OF_MONTH);
		r.hour = now.get(Calendar.HOUR_OF_DAY);
		r.date = String.format("%04d-%02d-%02d", r.year, r.month, r.day);
		return r;
	}

	/** True when today's reading is kept. */
	public boolean hasCache() {
		return record != null && record.date.equals(today().date) && DataCache.fateJson.length() > 0;
	}

	/** Today's record once it was fetched, else null. */
	public DayRecord getRecord() {
		return record;
	}

	/** Fetches today's reading of the current person; the record stays null when none came. */
	public void update() {
		if (!loader.load())
			return;
		DayRecord r = today();
		PeopleInfo person = ModuleProvider.getPeopleInfoModule().getCurrent();
		r.status = person != null && person.isDemo() ? -1 : 0;
		record = r;
	}
}
