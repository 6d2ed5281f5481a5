package com.Fendavel.Entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The love timing of a person (the older love Q&A): the person's line and stars, the years love is
 * likely (loveYears) and, after the first answers, the years it is troubled (troubleYears), each by
 * level 1 (most likely) to 4; the two ratings and the texts of the summary.
 */
public class FaqResult {
	public String title = "";
	public int starLevel;
	public List<YearItem> loveYears = new ArrayList<YearItem>();
	public List<YearItem> troubleYears = new ArrayList<YearItem>();
	public int firstRating;
	public int secondRating;
	public String summary = "";
	public String detail = "";

	/** One year of the timing: its level, its stars, the stars shown for a coming year, and its note. */
	public static class YearItem {
		public int year;
		public int level;
		public int stars;
		public int futureStars;
		public String message = "";
	}

	/** Reads the server's lovefaq answer (the fields above, by name). */
	public void SetJsonString(String json) {
		try {
			JSONObject o = new JSONObject(json);
			title = o.optString("title");
			starLevel = o.optInt("starLevel");
			loveYears = years(o.optJSONArray("loveYears"));
			troubleYears = years(o.optJSONArray("troubleYears"));
			firstRating = o.optInt("firstRating");
			secondRating = o.optInt("secondRating");
			summary = o.optString("summary");
			detail = o.optString("detail");
		} catch (JSONException e) {
			loveYears = new ArrayList<YearItem>();
			troubleYears = new ArrayList<YearItem>();
		}
	}

	private static List<YearItem> years(JSONArray array) throws JSONException {
		List<YearItem> list = new ArrayList<YearItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject y = array.getJSONObject(i);
			YearItem item = new YearItem();
			item.year = y.optInt("year");
			item.level = y.optInt("level");
			item.stars = y.optInt("stars");
			item.futureStars = y.optInt("futureStars");
			item.message = y.optString("message");
			list.add(item);
		}
		return list;
	}
}
