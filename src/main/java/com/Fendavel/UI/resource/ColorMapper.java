/*
 * Lazily built singleton that turns a color key into a color value. The constructor reads the
 * colors_map string array, where each entry is "key,fileName". getColor joins the WuxingStyle
 * prefix with the mapped name and looks up a color resource of that name in the app package.
 */
package com.Fendavel.UI.resource;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.constant.wuxing.WuxingStyle;

import java.util.HashMap;
import java.util.Map;

public class ColorMapper
{
    /**
     * volatile so the instance written inside the synchronized block is seen fully by threads that
     * pass the first null check.
     */
    private static volatile ColorMapper instance;
    private final Map<String, String> colorMap = new HashMap<>();

    public static ColorMapper getInstance()
    {
        if (instance == null) {
            synchronized (IconMapper.class) {
                if (instance == null) {
                    instance = new ColorMapper();
                }
            }
        }
        return instance;
    }

    private ColorMapper()
    {
        String[] colors = ComponentConfig.getAppContext().getResources().getStringArray(R.array.colors_map);
        for (String color : colors) {
            String[] items = color.split(",");
            // Entries are split at commas; items[0] is the key and items[1] the name, and a
            // repeated key keeps the last value.
            colorMap.put(items[0], items[1]);
        }
    }

    public int getColor(String color, WuxingStyle type)
    {
        // An empty or null key returns 0 without touching resources.
        if (TextUtils.isEmpty(color)) {
            return 0;
        }

        Context context = ComponentConfig.getAppContext();
        String fileName = colorMap.get(color);
        Resources resources = context.getResources();
        int iconId = resources.getIdentifier(type.getPrefix() + fileName, "color", context.getPackageName());
        // getIdentifier returns 0 when no resource has that name, and 0 is passed on as the result
        // instead of calling getColor.
        if (iconId == 0) {
            return 0;
        }
        return resources.getColor(iconId);
    }
}
