/*
 * Lazily built singleton that turns icon names into drawable resource ids. The constructor reads
 * the astro_icons string array of "key,fileName" entries. getIconId builds the lookup key, maps it
 * to a file name, and getDrawableId looks up a drawable named by the prefix plus that name.
 */
package com.Fendavel.UI.resource;

import android.content.Context;
import android.text.TextUtils;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.fortune.icon.IconPrefix;

import java.util.HashMap;
import java.util.Map;

public class IconMapper
{
    private static volatile IconMapper instance;
    private final Map<String, String> iconMap = new HashMap<>();

    public static IconMapper getInstance()
    {
        if (instance == null) {
            synchronized (IconMapper.class) {
                if (instance == null) {
                    instance = new IconMapper();
                }
            }
        }
        return instance;
    }

    private IconMapper()
    {
        String[] icons = ComponentConfig.getAppContext().getResources().getStringArray(R.array.astro_icons);
        for (String icon : icons) {
            String[] items = icon.split(",");
            iconMap.put(items[0], items[1]);
        }
    }

    /**
     * Only STARS_LOVE_MATCH and STARS_WHO_EARN add their prefix to the lookup key; other prefixes
     * use the bare icon name.
     */
    private String getStarsPrefix(IconPrefix iconPrefix)
    {
        if (iconPrefix.equals(IconPrefix.STARS_LOVE_MATCH) || iconPrefix.equals(IconPrefix.STARS_WHO_EARN)) {
            return iconPrefix.getPrefix();
        }
        return "";
    }

    public int getDrawableId(IconPrefix iconPrefix, String iconName)
    {
        Context context = ComponentConfig.getAppContext();
        // getIdentifier returns 0 when the package has no drawable with that name.
        return context.getResources().getIdentifier(iconPrefix.getPrefix() + iconName, "drawable", context.getPackageName());
    }

    public int getIconId(String iconName, IconPrefix iconPrefix)
    {
        if (TextUtils.isEmpty(iconName)) {
            return 0;
        }
        // With STARS_LOVE_MATCH whose prefix is p, icon "x" is looked up as key "x"+p, and the
        // drawable searched is p followed by the mapped file name.
        String name = iconName + getStarsPrefix(iconPrefix);
        String fileName = iconMap.get(name);
        return getDrawableId(iconPrefix, fileName);
    }
}
