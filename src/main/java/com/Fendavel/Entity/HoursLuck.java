package com.Fendavel.Entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * The twelve two-hour periods of a day for the older home screen, read from the server's ScjxHours
 * (getluck 9006). paid says whether the periods' detail was bought; message holds an error.
 */
public class HoursLuck implements Serializable {
	private static final long serialVersionUID = 1L;

	public String message = "";
	public boolean paid;
	public Vector<HourLuck> items = new Vector<HourLuck>();

	/** Reads {vecScJx[{stgdz, sshishen, sliuqin, sgood, sresult, sadvice, sqimen, stime, sgupiaoresult, sspec}]}. */
	public void SetJsonString(String json) {
		items.clear();
		try {
			JSONArray hours = new JSONObject(json).getJSONArray("vecScJx");
			for (int i = 0; i < hours.length(); i++) {
				JSONObject h = hours.getJSONObject(i);
				HourLuck item = new HourLuck();
				item.daily = h.optString("sgood");
				item.happy = h.optString("sshishen");
				item.anger = h.optString("sliuqin");
				item.dailyDesc = h.optString("sadvice");
				item.happyDesc = h.optString("sresult");
				item.angerDesc = "奇门：" + h.optString("sqimen");
				item.shichenDesc = h.optString("stime");
				item.best = h.optString("sresult");
				item.worst = h.optString("sgupiaoresult");
				item.unlucky = h.optString("sspec");
				item.personalHour = h.optString("stgdz");
				items.add(item);
			}
		} catch (JSONException e) {
			message = e.getMessage();
		}
	}
}
