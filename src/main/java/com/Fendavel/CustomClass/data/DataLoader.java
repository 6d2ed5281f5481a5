package com.Fendavel.CustomClass.data;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.model.DataCache;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * The older main screen's data: the current person of the live people store and the day's fortune
 * of that person (getluck 5022, TitleExpForDay), kept in DataCache.fateJson for the screen.
 */
public class DataLoader {
	/** The context is the screen's; the live modules keep their own. */
	public DataLoader(Context context) {
	}

	/** True when today's fortune of the current person was fetched. */
	public boolean load() {
		PeopleInfo person = ModuleProvider.getPeopleInfoModule().getCurrent();
		if (person == null)
			return false;
		try {
			JSONObject pepInfo = new JSONObject();
			pepInfo.put("sPersonName", person.sPersonName);
			pepInfo.put("sSex", person.sSex);
			pepInfo.put("iYear", person.iYear);
			pepInfo.put("iMonth", person.iMonth);
			pepInfo.put("iDay", person.iDay);
			pepInfo.put("iHour", person.iHour);
			Calendar today = Calendar.getInstance();
			JSONObject dateInfo = new JSONObject();
			dateInfo.put("year", today.get(Calendar.YEAR));
			dateInfo.put("month", today.get(Calendar.MONTH) + 1);
			dateInfo.put("day", today.get(Calendar.DAY_OF_MONTH));
			JSONObject param = new JSONObject();
			param.put("pepInfo", pepInfo);
			param.put("dateInfo", dateInfo);
			StringBuffer out = new StringBuffer();
			if (new ApiClient().getLuck(5022, param, out) != 0)
				return false;
			DataCache.fateJson = out.toString();
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
