package com.Fendavel.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The day's fortune text of the older main screen, read from the server's TitleExpForDay {sTitle, sExplain}. */
public class FateInfo {
	public String content = "";

	public void SetJsonString(String json) {
		if (json == null || json.length() == 0) {
			content = "";
			return;
		}
		try {
			JSONObject o = new JSONObject(json);
			String title = o.optString("sTitle");
			String explain = o.optString("sExplain");
			content = title.length() == 0 ? explain : title + "：" + explain;
		} catch (JSONException e) {
			content = json;
		}
	}
}
