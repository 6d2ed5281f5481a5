package com.Fendavel.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/** The older home's summary of a person's day: its text and its stars (1-5), as {text, star}. */
public class LuckSummary {
	public String text = "";
	public int star;

	public void SetJsonString(String json) {
		try {
			JSONObject o = new JSONObject(json);
			text = o.optString("text");
			star = o.optInt("star");
		} catch (JSONException e) {
			text = "";
			star = 0;
		}
	}
}
