/*
 * Stand-in for the maker's common library cache of server answers (com.nd.common.data.CacheDataHelper),
 * which can't be had: texts kept by key in one SharedPreferences file of the app, with the time each was
 * saved.
 */
package com.nd.common.data;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheDataHelper {

    private static final String FILE = "nd_common_cache";
    private static final String TIME_SUFFIX = "#time";

    private final SharedPreferences mPreferences;

    public CacheDataHelper(Context context) {
        mPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void saveCache(String key, String value) {
        mPreferences.edit().putString(key, value).putLong(key + TIME_SUFFIX, System.currentTimeMillis()).apply();
    }

    /** The text saved under key, or null. */
    public String getCache(String key) {
        return mPreferences.getString(key, null);
    }

    /** When the text under key was saved (milliseconds since 1970), 0 when nothing is. */
    public long getCacheTime(String key) {
        return mPreferences.getLong(key + TIME_SUFFIX, 0L);
    }
}
