package com.Fendavel.CustomClass.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Fendavel.ComFun.DateHelp;
import com.Fendavel.component.ComponentConfig;
import com.ralrazo.CommData.AppState;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LuckResult;
import com.ralrazo.CommData.QueryRequest;
import com.ralrazo.CommData.UserInfo;

/**
 * The older home screen's local cache of the day's luck: the text kept on the phone under the query
 * type and its key (person|birthday|yyyy|MM|dd, plus the language's suffix), so a day is fetched once.
 */
public class LocalStore {
	private static final String PREFS = "old_luck_cache";

	private LocalStore() {
	}

	private static SharedPreferences prefs() {
		return ComponentConfig.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Fills result from the cache; false when the request's day is not kept. */
	public static Boolean readCached(LuckResult result, Object unusedDate, Object unusedPerson, QueryRequest request) {
		String text = prefs().getString(request.queryType + "|" + request.queryKey, null);
		if (text == null)
			return Boolean.FALSE;
		result.text = text;
		return Boolean.TRUE;
	}

	/** Keeps a result of the given type for the user's day. */
	public static void saveCached(LuckResult result, DateInfo day, Object unused, int queryType, UserInfo user) {
		DateInfo birthday = new DateInfo();
		birthday.setYear(user.year);
		birthday.setMonth(user.month);
		birthday.setDay(user.day);
		String key = user.name + "|" + DateHelp.formatDate(birthday) + "|" + day.getYear() + "|"
				+ String.format("%02d", day.getMonth()) + "|" + String.format("%02d", day.getDay())
				+ AppState.extraQuery;
		prefs().edit().putString(queryType + "|" + key, result.text).apply();
	}
}
