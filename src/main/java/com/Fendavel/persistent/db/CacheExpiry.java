/*
 * Maps cached entity classes to a lifetime in days and turns a base time into an expiry timestamp.
 */
package com.Fendavel.persistent.db;

import com.Fendavel.Entity.ScjxHours;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.Entity.TitleExpForMonth;
import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.Entity.article.FeaturedArticleList;
import com.Fendavel.Entity.article.WealthArticleList;

import java.util.HashMap;
import java.util.Map;

public class CacheExpiry {

    private static Map<Class,Integer> expiryDays = new HashMap<>();

    static {
        expiryDays.put(TitleExpForDay.class,14);
        expiryDays.put(TitleExpForMonth.class,60);
        expiryDays.put(ScjxHours.class,14);
        expiryDays.put(WeeklyLuck.class,30);
        expiryDays.put(WealthArticleList.class,30);
        expiryDays.put(FeaturedArticleList.class,30);
    }

    public static long expiryTime(Class clazz,long base) {
        // Any class not in the map gets 360 days.
        int days = expiryDays.containsKey(clazz) ? expiryDays.get(clazz) : 360;
        // The 1000L forces long arithmetic, since 360 days is 31,104,000,000 ms and beyond int
        // range; with base 0, TitleExpForMonth gives 60 × 86,400,000 = 5,184,000,000.
        return base + days * (24 * 3600 * 1000L);
    }
}
