/*
 * Stand-in for the maker's SNS share library's site store (com.nd.android.snsshare.AssociationStore),
 * which can't be had: the sites added to the library beyond its two built-in ones, kept as a JSON list
 * ({type, name, icon}) under "items" in the preferences "Association". getItems answers a new list each
 * time, so the screens may add the built-in sites to it; an empty list means only the built-in sites.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class AssociationStore {

	static final String PREFS = "Association";
	private static final String KEY_ITEMS = "items";

	private static AssociationStore sInstance;

	private final SharedPreferences mPrefs;

	private AssociationStore(Context context) {
		mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized AssociationStore getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AssociationStore(context.getApplicationContext());
		}
		return sInstance;
	}

	/** The added sites (SnsCustomItem), in the order they were added. */
	public ArrayList<Object> getItems() {
		ArrayList<Object> items = new ArrayList<Object>();
		try {
			JSONArray stored = new JSONArray(mPrefs.getString(KEY_ITEMS, "[]"));
			for (int i = 0; i < stored.length(); i++) {
				JSONObject item = stored.getJSONObject(i);
				items.add(new SnsCustomItem(item.getInt("type"), item.optString("name"), item.optString("icon")));
			}
		} catch (JSONException e) {
			items.clear();
		}
		return items;
	}
}
