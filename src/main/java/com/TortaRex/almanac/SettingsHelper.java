/*
 * Gives process-wide read access to the private shared-preferences file "calendarSet" through a
 * lazily created singleton.
 */
package com.TortaRex.almanac;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

public class SettingsHelper {

    protected SharedPreferences prefs;
    protected SharedPreferences.Editor editor;
    private Context context;
    private static String prefsName = "calendarSet";
    private static SettingsHelper instance = null;

    /**
     * Not synchronized. The first caller's application context builds the instance, and contexts
     * passed in later calls are ignored.
     */
    static public SettingsHelper getInstance(Context context) {
        if (instance == null) {
            // Use getApplicationContext() to avoid leak context.
            instance = new SettingsHelper(context.getApplicationContext());
        }

        return instance;
    }

    private SettingsHelper(Context context) {
        this.context = context;
        if (this.context == null) {
            Log.e("ConfigHelper", "the context point is null");
        }
        prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns defaultValue when the key is absent from the file.
     */
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
