/*
 * Gives app-wide typed access to one private SharedPreferences file, built lazily from
 * ComponentConfig's application context, so that context must be set before the first getInstance.
 * All writes go through one shared Editor and apply asynchronously; getters fall back to 0, an
 * empty string or the caller's default.
 */
package com.Fendavel.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

public class PreferenceStore {

    private SharedPreferences prefs = null;

    private SharedPreferences.Editor editor = null;

    private static PreferenceStore instance = null;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private PreferenceStore() {
        final String name = "astroSet";
        prefs = ComponentConfig.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getString(String name) {
        return prefs.getString(name, "");
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        // Null is stored as an empty string, so getString cannot tell a null write from an empty
        // one.
        String value0 = (value == null) ? "" : value;
        editor.putString(key, value0).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean isDue(String key, int days, boolean defaultValue) {
        long last_post_time = getLong(key);
        if (last_post_time != 0) {
            // Elapsed milliseconds are divided by one day and truncated to whole days. Example: a
            // timestamp stored 36 hours ago gives 1, so days 1 returns true and days 2 returns
            // false. A stored 0 means no timestamp, so the caller's default comes back.
            if (((int) ((System.currentTimeMillis() - last_post_time)
                    / (60 * 60 * 24 * 1000))
            ) >= days) {
                defaultValue = true;
            } else {
                defaultValue = false;
            }
        }
        return defaultValue;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public String getStringOr(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }
}
