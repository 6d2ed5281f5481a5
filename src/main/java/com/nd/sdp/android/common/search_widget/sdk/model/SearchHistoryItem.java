/*
 * Holds one keyword of the search history, as SearchHistory.load builds it from the stored list.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

/**
 * One keyword searched before.
 */
public class SearchHistoryItem {

    private final String keyword;

    public SearchHistoryItem(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
