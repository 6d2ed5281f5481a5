package com.ralrazo.CommData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older home screen's question for a person's day: the fortune API's YunShiParam, the person as
 * pepInfo {sPersonName, iYear, iMonth, iDay} and the day as dateInfo {year, month, day}.
 */
public class DayLuckRequest {
	private final UserInfo user;
	private final DateInfo date;

	public DayLuckRequest(UserInfo user, DateInfo date) {
		this.user = user;
		this.date = date;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject pepInfo = new JSONObject();
		pepInfo.put("sPersonName", user.name);
		pepInfo.put("iYear", user.year);
		pepInfo.put("iMonth", user.month);
		pepInfo.put("iDay", user.day);
		JSONObject dateInfo = new JSONObject();
		dateInfo.put("year", date.year);
		dateInfo.put("month", date.month);
		dateInfo.put("day", date.day);
		JSONObject param = new JSONObject();
		param.put("pepInfo", pepInfo);
		param.put("dateInfo", dateInfo);
		return param;
	}
}
