/*
 * Evening reminder that opens the day-book screen for the next day. It answers only its own
 * LJJ_DAY_BOOK action. It posts only when push is enabled in the account config, the current hour
 * is 22 or later, and the network is connected.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.Fendavel.UI.R;
import com.Fendavel.UI.Visitor_LjjDayBook;
import com.Fendavel.constant.CacheKeys;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.DateInfo;

public class DayBookNotify extends BaseNotify {
	private String dayTag = "nextday";//默认为明天的tag

	@Override
	protected String getKey() {
		// For example, if tomorrow's day value is 15 the key is "15|nextday", so each evening gets
		// its own record.
		return CalendarUtil.addDays(1, CalendarUtil.getCurrentDate()).getDay() + "|" + dayTag;
	}


	@Override
	public boolean accepts(@NonNull String action) {
		return "Astro.notify.action.LJJ_DAY_BOOK".equals(action);
	}

	@Override
	protected int getNotifyId() {
		return 100025;
	}

	@Override
	protected boolean isNeeded(Context context) {
		DateInfo dateInfo = CalendarUtil.getCurrentDate();
		// An earlier hour returns false and writes no record, so a later broadcast the same
		// evening can still post.
		return ModuleProvider.getConfigModule().getAccountConfig().isNeedPush()
				&& dateInfo.hour >= 22
				&& CommonUtils.isNetworkConnected(context);
	}

	@Override
	protected String getTitle(Context context) {
		return context.getString(R.string.notify_title);
	}

	@Override
	protected String getText(Context context) {
		return context.getString(R.string.wxqdscore_everyday_hint);
	}

	@Override
	protected Intent getIntent(Context context) {
		Bundle bundle = new Bundle();
		// The tag reaches the activity under CacheKeys.dateInfoKey.
		bundle.putString(CacheKeys.dateInfoKey, dayTag);
		Intent intent = new Intent(context, Visitor_LjjDayBook.class);
		intent.putExtras(bundle);
		return intent;
	}


}
