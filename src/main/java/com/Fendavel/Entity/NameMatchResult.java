package com.Fendavel.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older quick match's name pairing: the server's NameMatchingResult answer as it came, handed
 * on to the result screen as JSON text.
 */
public class NameMatchResult {
	private JSONObject json = new JSONObject();

	public void SetJsonString(String text) {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			json = new JSONObject();
		}
	}

	public JSONObject ToJsonObject() {
		return json;
	}
}
