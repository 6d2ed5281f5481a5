package com.Fendavel.Entity;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Jni.CalendarJni;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Vector;

/**
 * The week of day luck of the older home screen, read from the server's WeeklyLuck (getluck 5027):
 * seven days from sDate on, each with its 干支 (sTgDz), its 喜 value (the fate palace's score) and its
 * 怒 (its 六亲). code/message hold an error for the screen.
 */
public class DayLuck implements Serializable {
	private static final long serialVersionUID = 1L;

	public int code;
	public String message = "";
	public Vector<DayLuckItem> items = new Vector<DayLuckItem>();

	/** Reads {sDate "yyyy-MM-dd", vecJxValue[{sTgDz, sLiuQin, iFlowMingGValue}]}. */
	public void SetJsonString(String json) {
		items.clear();
		try {
			JSONObject o = new JSONObject(json);
			String[] start = o.optString("sDate").split("-");
			Calendar day = Calendar.getInstance();
			if (start.length == 3)
				day.set(Integer.parseInt(start[0]), Integer.parseInt(start[1]) - 1, Integer.parseInt(start[2]));
			JSONArray days = o.getJSONArray("vecJxValue");
			CalendarJni calendar = new CalendarJni("Calendar-Jni");
			for (int i = 0; i < days.length(); i++) {
				JSONObject d = days.getJSONObject(i);
				DayLuckItem item = new DayLuckItem();
				DateInfo date = new DateInfo();
				date.year = day.get(Calendar.YEAR);
				date.month = day.get(Calendar.MONTH) + 1;
				date.day = day.get(Calendar.DAY_OF_MONTH);
				item.date = date.year + "-" + date.month + "-" + date.day;
				LunarInfo lunar = calendar.GetLunarInfoByYanLi(date);
				item.lunarDay = lunar.getMonthname() + lunar.getDayname();
				item.ganZhi = d.optString("sTgDz");
				item.happy = String.valueOf(d.optInt("iFlowMingGValue"));
				item.anger = d.optString("sLiuQin");
				items.add(item);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			code = 0;
		} catch (JSONException e) {
			code = 999;
			message = e.getMessage();
		} catch (NumberFormatException e) {
			code = 999;
			message = e.getMessage();
		}
	}
}
