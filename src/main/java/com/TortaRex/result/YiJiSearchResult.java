/*
 * Searches from left to the last day of its month for dates whose yi or ji entries match a
 * keyword, and stores the matches in the inherited lists. The yiji flag picks between yi and ji
 * for both the search and the title. isQueryJi reports the inverse of that flag.
 */
package com.TortaRex.result;

import android.content.Context;
import android.content.res.Resources;

import com.Fendavel.Entity.sansha.SanshaCalendar.SanshaDay;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.calendar.CalendarHelper;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class YiJiSearchResult extends HuangLiResult {
	
    private String mDateStr;
    private String mSearchContent;
    private boolean mYijiFlag;
    
    public YiJiSearchResult(Context context, boolean yiji, DateInfo left, String searchContent, List<SanshaDay> sanshaDays) {
		mSearchContent = searchContent;
		
		mDateStr = String.format("%d-%02d", left.year, left.month);
		
		mYijiFlag = yiji;
		
		DateInfo rightEnd = new DateInfo();
		rightEnd.year = left.year;
		rightEnd.month = left.month;
		// The month end comes from the 1-based getMonthDays, e.g. April gives 30.
		rightEnd.day = CalendarHelper.getInstance().getMonthDays(left.year, left.month);
		
		setSanShaDays(sanshaDays);
		
		// Uses the given context for the data source, while getTitle reads resources from the
		// application context.
		CalendarManager.getInstance(context).getDataSource().collectDatesByKeyword(left, rightEnd, searchContent, yiji, mYijiList, mDateInfoList);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public String getTitle() {
		Context context = ComponentConfig.getAppContext();
		Resources resources = context.getResources();
		// true gives the yi label and false the ji label, each followed by the search text.
		return (mYijiFlag ? resources.getString(R.string.huangli_result_yi) : resources.getString(R.string.huangli_result_ji)) + mSearchContent;
	}

	@Override
	public String getDateStr() {
		return mDateStr;
	}

	@Override
	public boolean isQueryJi() {
		// true when the search is for ji, the opposite of the stored flag.
		return !mYijiFlag;
	}
	
}
