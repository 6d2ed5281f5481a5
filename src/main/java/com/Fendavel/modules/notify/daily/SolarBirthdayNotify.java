/*
 * Gregorian birthday notification. It copies the host's stored day, month and year into a DateInfo
 * and compares it with today's date unconverted. It reacts only to the SOLAR_BIRTHDAY action,
 * shares the birthday title and uses its own text and notification id 100024.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.ralrazo.CommData.DateInfo;

public class SolarBirthdayNotify extends BirthdayNotify {
	@Override
	DateInfo toBirthdayInfo(PeopleInfo peopleInfo) {
		DateInfo infoDate = new DateInfo();
		infoDate.setDay(peopleInfo.getDay());
		infoDate.setMonth(peopleInfo.getMonth());
		infoDate.setYear(peopleInfo.getYear());
		return infoDate;
	}

	@Override
	public boolean accepts(@NonNull String action) {
		return "Astro.notify.action.SOLAR_BIRTHDAY".equals(action);
	}

	@Override
	protected int getNotifyId() {
		return 100024;
	}

	@Override
	DateInfo getTodayDate() {
		return DateInfo.getToday();
	}


	@Override
	protected String getText(Context context) {
		return context.getString(R.string.notify_birthday_solar, host.getSimpleName());
	}
}
