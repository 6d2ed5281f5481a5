/*
 * Posts a notification on days that have a solar term name. isNeeded looks up today's term and
 * stores it for getKey and getText. The text appends the term's description from the calendar data
 * source, shortened by truncate.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.Fendavel.UI.R;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.StringUtils2;
import com.TortaRex.UICalendarHuLiInfoAty;
import com.TortaRex.manager.CalendarManager;
import com.ralrazo.CommData.DateInfo;

public class SolarTermNotify extends BaseNotify {

	/**
	 * 节气。如“立春”
	 */
	private String termName;

	@Override
	protected String getKey() {

		// Pairs the term name with the current year, giving a separate record per term and year.
		return termName + "|" + DateInfo.getToday().getYear();
	}


	@Override
	protected int getNotifyId() {
		return 100022;
	}


	@Override
	protected boolean isNeeded(Context context) {
		DateInfo todayDate = DateInfo.getToday();
		termName = CalendarUtil.getSolarTermName(todayDate);
		Log.d("BaseNotify", getClass().getSimpleName() + " isNeedNotify: " + termName);
		// A day with no term gives an empty name and returns false.
		return !StringUtils2.isEmpty(termName);

	}


	@Override
	protected String getTitle(Context context) {
		return context.getString(R.string.notify_jieqi);
	}

	@Override
	protected String getText(Context context) {
		String text = context.getResources()
				.getString(R.string.notify_jq_text);
		text = text + termName;
		// A description over 30 characters is cut to 18 characters plus "...".
		return text + "\n" + truncate(CalendarManager.getInstance(context).getDataSource().getTermDescription(termName));
	}


	@Override
	protected Intent getIntent(Context context) {
		return new Intent(context, UICalendarHuLiInfoAty.class);
	}


}
