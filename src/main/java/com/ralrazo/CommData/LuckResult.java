package com.ralrazo.CommData;

import org.json.JSONException;
import org.json.JSONObject;

/** The day's luck the older home screen shows: the server's title and explanation (TitleExpForDay) as one text. */
public class LuckResult {
	public String text = "";

	/** Reads {sTitle, sExplain}; text the server sent that is no such object is shown as it is. */
	public void SetJsonString(String json) {
		try {
			JSONObject o = new JSONObject(json);
			String title = o.optString("sTitle");
			String explain = o.optString("sExplain");
			text = title.length() == 0 ? explain : title + "\n" + explain;
		} catch (JSONException e) {
			text = json == null ? "" : json;
		}
	}
}
