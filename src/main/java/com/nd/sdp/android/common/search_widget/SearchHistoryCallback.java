/*
 * Rx action that receives each SearchHistory emitted to it and logs how many items it holds under
 * the SearchActivity tag. Nothing else is done with the history or with the stored activity.
 */
package com.nd.sdp.android.common.search_widget;

import android.util.Log;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistory;
import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class SearchHistoryCallback implements Action1<SearchHistory> {

    final SearchActivity activity;

    SearchHistoryCallback(SearchActivity activity) {
        this.activity = activity;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(SearchHistory searchHistory) {
        logHistorySize(searchHistory);
    }

    public void logHistorySize(SearchHistory searchHistory) {
        // Reads items.size() directly, so a null history or a null items list throws
        // NullPointerException.
        Log.d("SearchActivity", "history item size updated " + searchHistory.items.size());
    }
}
