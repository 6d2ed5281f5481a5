/*
 * Collects marriage-related dates through the calendar data source, from left to the last day of
 * its month. The result carries a yi title and a year-month date string.
 */
package com.TortaRex.result;

import android.content.res.Resources;

import com.Fendavel.Entity.sansha.SanshaCalendar.SanshaDay;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.calendar.CalendarHelper;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class MarriageQueryResult extends HuangLiResult {
	
	private String mDateStr;
	
	public MarriageQueryResult(DateInfo left, String keyWord, String subKeyWord, List<SanshaDay> sanShaList) {
		DateInfo rightEnd = new DateInfo();
		// left.month is 1-based, so year 2016 month 1 gives "2016-01".
		mDateStr = String.format("%d-%02d", left.year, left.month);
		
		rightEnd.year = left.year;
		rightEnd.month = left.month;
		// The month end comes from the 1-based getMonthDays, e.g. February 2024 gives 29.
		rightEnd.day = CalendarHelper.getInstance().getMonthDays(left.year, left.month);
		setSanShaDays(sanShaList);
		// The data source writes its matches into the inherited mYijiList and mDateInfoList passed
		// here.
		CalendarManager.getInstance(ComponentConfig.getAppContext()).getDataSource().collectMarriageDates(left, rightEnd, keyWord, subKeyWord, mYijiList, mDateInfoList);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public String getTitle() {
		Resources resources = ComponentConfig.getAppContext().getResources();
		return resources.getString(R.string.huangli_result_yi) + resources.getString(R.string.query_marriage);
	}
	
	@Override
	public String getDateStr() {
		return mDateStr;
	}

}
