package com.Fendavel.CustomClass.data;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.model.DataCache;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.dataGetter.DayTitleExpGetter;
import com.ralrazo.CommData.DateInfo;

/**
 * The older main screen's data: the current person of the live people store and the day's fortune
 * of that person (the live DayTitleExpGetter, getluck 5022), kept in DataCache.fateJson for the
 * screen.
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
			TitleExpForDay exp = new DayTitleExpGetter(person, DateInfo.getToday()).get();
			if (exp == null)
				return false;
			DataCache.fateJson = JsonUtils.toJson(exp);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
