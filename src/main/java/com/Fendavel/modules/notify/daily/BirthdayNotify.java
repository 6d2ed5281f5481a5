/*
 * Shared birthday check for the current host person. Subclasses supply how the birthday and today
 * are expressed, solar or lunar, and a notification fires when day and month match, ignoring the
 * year.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.PeopleMainEx;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.ralrazo.CommData.DateInfo;

public abstract  class BirthdayNotify extends BaseNotify {

	protected PeopleInfo host;

	abstract DateInfo toBirthdayInfo(PeopleInfo peopleInfo);

	abstract DateInfo getTodayDate();

	@Override
	protected String getKey() {
		// For example, host "A" with month 3 and day 7 gives "A|3|7". A changed name or birth date
		// creates a new record, so it can notify again the same day.
		return host.getPersonName() + "|" + host.getMonth() + "|" + host.getDay();
	}

	@Override
	protected boolean isNeeded(Context context) {
		host = ModuleProvider.getPeopleInfoModule().getHost();
		// Without a host, the answer is false and no record is written.
		if (host != null) {
			DateInfo today = getTodayDate();
			DateInfo birthday = toBirthdayInfo(host);
			Log.d("BaseNotify", getClass().getSimpleName() + ":birthday is :" + birthday.getDayString() + ",today is :" + today.getDayString());
			return today.getDay() == birthday.getDay()
					&& today.getMonth() == birthday.getMonth();
		}
		return false;
	}

	@Override
	protected String getTitle(Context context) {
		return context.getString(R.string.notify_birthday);
	}


	@Override
	protected Intent getIntent(Context context) {
		return new Intent(context, PeopleMainEx.class);
	}

}
