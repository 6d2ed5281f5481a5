package com.Fendavel.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.Fendavel.Entity.CityInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The older version's list of weather cities, kept in the app's preferences in their order.
 */
public class CityDao {
	private static final String PREFS = "old_cities";
	private static final String KEY = "cities";
	private final SharedPreferences prefs;

	CityDao(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private List<CityInfo> read() throws JSONException {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			CityInfo city = new CityInfo(o.getString("text"), o.getString("code"), o.optInt("flag"));
			city.setnSort(o.optInt("sort", i));
			cities.add(city);
		}
		Collections.sort(cities, new Comparator<CityInfo>() {
			@Override
			public int compare(CityInfo a, CityInfo b) {
				return a.getnSort() - b.getnSort();
			}
		});
		return cities;
	}

	/** Adds the kept cities to list in their order; their count, or -1 when they can't be read. */
	public int loadCities(List<CityInfo> list) {
		try {
			List<CityInfo> cities = read();
			list.addAll(cities);
			return cities.size();
		} catch (JSONException e) {
			return -1;
		}
	}

	/**
	 * Keeps a city. A city already kept (same code) is replaced when replace is set, otherwise it
	 * stays as it is and false is returned.
	 */
	public boolean saveCity(CityInfo city, boolean replace) {
		try {
			List<CityInfo> cities = read();
			for (int i = 0; i < cities.size(); i++) {
				if (cities.get(i).getStrCode().equals(city.getStrCode())) {
					if (!replace) {
						return false;
					}
					cities.remove(i);
					break;
				}
			}
			cities.add(city);
			JSONArray array = new JSONArray();
			for (CityInfo c : cities) {
				array.put(new JSONObject().put("text", c.getStrText()).put("code", c.getStrCode())
						.put("flag", c.getnFlag()).put("sort", c.getnSort()));
			}
			return prefs.edit().putString(KEY, array.toString()).commit();
		} catch (JSONException e) {
			return false;
		}
	}
}
