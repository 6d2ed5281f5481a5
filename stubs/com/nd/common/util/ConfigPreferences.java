/*
 * Stand-in for the maker's common library settings store (com.nd.common.util.ConfigPreferences), which
 * can't be had: one SharedPreferences file of the app. Values are written as they are put; commit()
 * writes to disk at once.
 */
package com.nd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPreferences {

    private static final String FILE = "nd_common_config";
    private static ConfigPreferences sInstance;

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private ConfigPreferences(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigPreferences getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new application (a test runner's next run) gets its own store
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ConfigPreferences(app);
        }
        return sInstance;
    }

    /** 0 when the key is not set. */
    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    /** false when the key is not set. */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /** Writes what was put to disk now. */
    public boolean commit() {
        return mPreferences.edit().commit();
    }
}
