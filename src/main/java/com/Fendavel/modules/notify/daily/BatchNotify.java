/*
 * Fetches push items from the server and posts one notification per item. isNeeded stores the
 * parsed list, which getKey and notifyUser then read, so the daily record is keyed by the first
 * item's autocode.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.content.Intent;

import com.Fendavel.UI.PeopleMainEx;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.notify.daily.push.PushItemInfo;
import com.Fendavel.modules.notify.daily.push.PushQueryRequest;
import com.Fendavel.modules.notify.daily.push.PushQueryResponse;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.util.StringUtils2;

import java.util.List;

public class BatchNotify extends BaseNotify {

	private List<PushItemInfo> items;

	@Override
	protected String getKey() {
		// Valid only after isNeeded returned true, which guarantees a non-empty list.
		return items.get(0).getAutocode();
	}

	@Override
	protected int getNotifyId() {
		return 0;
	}

	@Override
	protected void notifyUser(Context context) {
		Intent intent = new Intent(context, PeopleMainEx.class);
		for (PushItemInfo item : items) {
			// Each item gets its notification id from its autocode, so items with different codes
			// do not replace each other. The title, text and intent hooks are bypassed.
			postNotification(context, item.getStitle(), item.getSinfo(), StringUtils2.parseIntSafe(item.getAutocode()), intent);
		}
	}

	@Override
	protected boolean isNeeded(Context context) {
		PushQueryRequest request = new PushQueryRequest();
		PushQueryResponse response = ModuleProvider.getHttpModule().post(request, PushQueryResponse.class);
		String error = response.getError();
		boolean hasValidData = false;
		// The item list is parsed from the response's error field. If that field is null or empty,
		// nothing is posted.
		if (error != null && error.length() > 0) {
			items = JsonUtils.parseList(PushItemInfo.class, error);
			hasValidData = items != null && items.size() > 0;
		}
		return hasValidData;
	}

	@Override
	protected String getTitle(Context context) {
		return null;
	}

	@Override
	protected String getText(Context context) {
		return null;
	}

	@Override
	protected Intent getIntent(Context context) {
		return null;
	}
}
