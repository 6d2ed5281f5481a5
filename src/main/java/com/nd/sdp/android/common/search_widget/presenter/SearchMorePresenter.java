/*
 * Contract between one provider's result page and its presenter: the view supplies the host
 * callback, the SectionAdapter and its notifications, progress, empty-state and scroll-listener
 * switches and string lookup, while the presenter is attached, loads the first page, fetches more
 * by offset and count, and is destroyed.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import com.nd.sdp.android.common.search_widget.adapter.SearchResultGroup;
import com.nd.sdp.android.common.search_widget.adapter.SectionAdapter;
import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;

/**
 * One provider's results, a page at a time.
 */
public interface SearchMorePresenter {

    interface SearchMoreView {
        SearchMoreFragment.SearchMoreFragmentCallback getCallback();

        SectionAdapter getAdapter();

        void setLoadingMore(boolean loading);

        void hideProgress();

        void showProgress();

        void setEmptyState(boolean on);

        void showNoResult(String keyword);

        void hideEmptyState();

        void addSection(String tag, SearchResultGroup section);

        void notifyDataChanged();

        void notifyRangeChanged(int start, int count);

        void addScrollListener();

        void removeScrollListener();

        String getResString(int resId);
    }

    void attachView(SearchMoreView view);

    void load();

    void loadMore(int offset, int count);

    void destroy();
}
