/*
 * Keeps up to ten recent search keywords, newest first, as one newline-joined string in private
 * shared preferences. load and add both read that string through keywords, which splits it. add
 * moves a keyword to the front, cuts the list to MAX and writes it back, and clear drops the
 * stored string so the next load returns an empty history.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords searched before, newest first, kept in the app's preferences (at most 10).
 */
public class SearchHistory {

    private static final String PREFS = "search_widget_history";
    private static final String KEY = "keywords";
    /**
     * Longest the list may grow; add drops entries from the end beyond it.
     */
    private static final int MAX = 10;

    public final List<SearchHistoryItem> items;

    public SearchHistory(List<SearchHistoryItem> items) {
        this.items = items;
    }

    public static SearchHistory load(Context context) {
        List<SearchHistoryItem> items = new ArrayList<>();
        for (String keyword : keywords(context)) {
            items.add(new SearchHistoryItem(keyword));
        }
        return new SearchHistory(items);
    }

    /** Puts the keyword first (once). */
    public static void add(Context context, String keyword) {
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        List<String> keywords = keywords(context);
        // Removing first keeps each keyword once: with "b\na" stored, adding "a" gives [b], then
        // [a, b], saved as "a\nb".
        keywords.remove(keyword);
        keywords.add(0, keyword);
        while (keywords.size() > MAX) {
            keywords.remove(keywords.size() - 1);
        }
        StringBuilder joined = new StringBuilder();
        for (String k : keywords) {
            // Newlines inside a keyword become spaces, since a newline separates entries in the
            // stored string.
            joined.append(joined.length() == 0 ? "" : "\n").append(k.replace('\n', ' '));
        }
        prefs(context).edit().putString(KEY, joined.toString()).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(KEY).apply();
    }

    private static List<String> keywords(Context context) {
        List<String> keywords = new ArrayList<>();
        String joined = prefs(context).getString(KEY, "");
        // An empty stored string splits into one empty piece, which the length check skips, so
        // nothing stored loads as an empty list.
        for (String keyword : joined.split("\n")) {
            if (keyword.length() > 0) {
                keywords.add(keyword);
            }
        }
        return keywords;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
