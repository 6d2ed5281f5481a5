/*
 * Lunar-calendar birthday notification. The host's birth date and today are both converted to
 * lunar dates before BirthdayNotify compares day and month. It listens only to the LUNAR_BIRTHDAY
 * action and uses notification id 100023.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;

public class LunarBirthdayNotify extends BirthdayNotify {
	@Override
	DateInfo toBirthdayInfo(PeopleInfo peopleInfo) {
		return CalendarUtil.getLunarDateOfPerson(peopleInfo);
	}


	@Override
	public boolean accepts(@NonNull String action) {
		return "Astro.notify.action.LUNAR_BIRTHDAY".equals(action);
	}

	@Override
	protected int getNotifyId() {
		return 100023;
	}

	@Override
	DateInfo getTodayDate() {
		DateInfo todayDate = DateInfo.getToday();
		// Converting today keeps both sides of the comparison in the same calendar.
		return CalendarUtil.toLunarInfoDate(todayDate);
	}

	@Override
	protected String getText(Context context) {
		return context.getString(R.string.notify_birthday_lunar, host.getSimpleName());
	}
}
