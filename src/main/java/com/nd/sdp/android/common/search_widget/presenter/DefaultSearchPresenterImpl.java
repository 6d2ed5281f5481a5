/*
 * Drives a DefaultSearchView: attachView stores it, load shows the history read from SearchHistory
 * and the portal, then refreshes the background, and clearHistory empties the saved history and
 * hides it. After destroy drops the view, load does nothing.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistory;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;

/**
 * Shows the saved history, then the portal's suggestions.
 */
public class DefaultSearchPresenterImpl implements DefaultSearchPresenter {

    private final SearchPortal portal;
    private DefaultSearchView view;

    public DefaultSearchPresenterImpl(SearchPortal portal) {
        this.portal = portal;
    }

    @Override
    public void attachView(DefaultSearchView view) {
        this.view = view;
    }

    @Override
    public void load() {
        if (view == null) {
            return;
        }
        view.showHistory(SearchHistory.load(view.getViewContext()).items);
        view.showPortal(portal);
        view.updateBackground();
    }

    @Override
    public void clearHistory(Context context) {
        // The saved history is cleared even with no view attached; only the screen update needs
        // one.
        SearchHistory.clear(context);
        if (view != null) {
            view.hideHistory();
            view.updateBackground();
        }
    }

    @Override
    public void destroy() {
        view = null;
    }
}
