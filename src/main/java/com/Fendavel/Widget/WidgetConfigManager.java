/*
 * Wraps a private SharedPreferences file named WidgetConfigManager in a lazily created singleton,
 * reading missing keys as "" or 0.
 */
package com.Fendavel.Widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.Fendavel.component.ComponentConfig;

/**
 * 管理 widget的配置参数
 */
public class WidgetConfigManager {
    private static WidgetConfigManager instance = null;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private WidgetConfigManager() {
        prefs = ComponentConfig.getAppContext().getSharedPreferences("WidgetConfigManager", Context.MODE_PRIVATE);
        // One Editor is kept and reused; each setter calls apply, which commits the change in the
        // background.
        editor = prefs.edit();
    }

    public static WidgetConfigManager getInstance() {
        if (instance == null) {
            instance = new WidgetConfigManager();
        }

        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value)
                .apply();
    }

    public void setString(String key, String value) {
        // null is stored as "", the same value getString returns for a missing key.
        if (value == null) {
            value = "";
        }
        editor.putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
