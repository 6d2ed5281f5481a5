/*
 * Searches from today to 30 days later for dates whose yi entries match the content. The result
 * has a yi title and an empty date string.
 */
package com.TortaRex.result;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.calendar.CalendarHelper;
import com.TortaRex.calendar.DateUtils;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class YiSearchResult extends HuangLiResult {
	
	private String mContent;
	
	public YiSearchResult(String content) {
		mContent = content;

		// addDays modifies the DateInfo it receives, so end is built from its own getToday value
		// and start comes from a second call.
		DateInfo end = DateUtils.addDays(30, CalendarHelper.getInstance().getToday());
		DateInfo start = CalendarHelper.getInstance().getToday();
		CalendarManager.getInstance(ComponentConfig.getAppContext()).getDataSource().collectDatesByKeyword(start, end, mContent, true, mYijiList, mDateInfoList);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public String getTitle() {
		Context context = ComponentConfig.getAppContext();
		return context.getString(R.string.huangli_result_yi) + mContent;
	}

	@Override
	public String getDateStr() {
		return "";
	}

}
