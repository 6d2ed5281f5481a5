package com.Fendavel.Entity;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.ralrazo.CommData.DateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older home's question for a person's day or week: the live YunShiParam of the person
 * (pepInfo) and the day (dateInfo), with the day also as sDate (as WeeklyLuckParam sends it).
 */
public class LuckRequest {
	private final PersonInfo person;
	private final DateInfo date;

	public LuckRequest(PersonInfo person, DateInfo date) {
		this.person = person;
		this.date = date;
	}

	/** "yyyy-MM-dd" of the day asked about. */
	public String getDateText() {
		return String.format("%04d-%02d-%02d", date.year, date.month, date.day);
	}

	public JSONObject toJson() throws JSONException {
		JSONObject param = new JSONObject(JsonUtils.toJson(new YunShiParam(person.copyTo(new PeopleInfo()), date)));
		param.put("sDate", getDateText());
		return param;
	}
}
