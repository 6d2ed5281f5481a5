package com.Fendavel.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.core.json.JsonUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Keeps the answers the older screens fetched, by function number, person and parameter, so a
 * screen shown again reads them without asking the server.
 */
public class DataAgent {
	private static final String PREFS = "old_data_cache";
	private final SharedPreferences prefs;

	public DataAgent(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String key(int funcId, PersonInfo person, Object param) {
		return funcId + "|" + (person == null ? "" : person.sGuid) + "|"
				+ (param == null ? "" : param instanceof String ? param : JsonUtils.toJson(param));
	}

	/** Stores an answer for a later {@link #queryCache}. */
	public void saveCache(int funcId, PersonInfo person, Object param, Object result) {
		prefs.edit().putString(key(funcId, person, param), JsonUtils.toJson(result)).apply();
	}

	/** Fills result with the stored answer; false when none is stored. */
	public boolean queryCache(int funcId, PersonInfo person, Object param, Object result) {
		String json = prefs.getString(key(funcId, person, param), null);
		if (json == null || result == null) {
			return false;
		}
		Object stored = JsonUtils.fromJson(result.getClass(), json);
		if (stored == null) {
			return false;
		}
		for (Class<?> c = result.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
					continue;
				}
				try {
					f.setAccessible(true);
					f.set(result, f.get(stored));
				} catch (IllegalAccessException e) {
					return false;
				}
			}
		}
		return true;
	}
}
