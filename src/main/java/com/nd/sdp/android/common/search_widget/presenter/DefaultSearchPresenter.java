package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistoryItem;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;

import java.util.List;

/**
 * What the search screen shows before a keyword is entered: the history and the portal's
 * suggestions.
 */
public interface DefaultSearchPresenter {

    interface DefaultSearchView {
        void updateBackground();

        void showHistory(List<SearchHistoryItem> history);

        void hideHistory();

        Context getViewContext();

        void showPortal(SearchPortal portal);
    }

    void attachView(DefaultSearchView view);

    void load();

    void clearHistory(Context context);

    void destroy();
}
