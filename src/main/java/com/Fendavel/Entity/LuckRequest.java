package com.Fendavel.Entity;

import com.ralrazo.CommData.DateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older home's question for a person's day or week: the fortune API's parameter with the
 * person (pepInfo, as PeopleInfo's fields) and the day, both as sDate (WeeklyLuckParam) and dateInfo
 * (YunShiParam).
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
		JSONObject pepInfo = new JSONObject();
		pepInfo.put("sPersonName", person.sPersonName);
		pepInfo.put("sSex", person.sSex);
		pepInfo.put("iYear", person.iYear);
		pepInfo.put("iMonth", person.iMonth);
		pepInfo.put("iDay", person.iDay);
		pepInfo.put("iHour", person.iHour);
		JSONObject dateInfo = new JSONObject();
		dateInfo.put("year", date.year);
		dateInfo.put("month", date.month);
		dateInfo.put("day", date.day);
		JSONObject param = new JSONObject();
		param.put("pepInfo", pepInfo);
		param.put("sDate", getDateText());
		param.put("dateInfo", dateInfo);
		return param;
	}
}
