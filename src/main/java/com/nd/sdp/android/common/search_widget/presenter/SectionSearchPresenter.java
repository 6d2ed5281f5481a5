/*
 * Contract between the several-provider result page and its presenter: the view gives the host
 * callback, the SectionAdapter, the no-result TextView, progress and empty-state switches and
 * string lookup; the presenter is attached, loads and is destroyed.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import android.widget.TextView;

import com.nd.sdp.android.common.search_widget.adapter.SearchResultGroup;
import com.nd.sdp.android.common.search_widget.adapter.SectionAdapter;
import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;

/**
 * The results of several providers, one section each.
 */
public interface SectionSearchPresenter {

    interface SectionSearchView {
        SectionSearchFragment.SectionSearchFragmentCallback getCallback();

        SectionAdapter getAdapter();

        void setEmptyState(boolean on);

        TextView getNoResultText();

        void notifyDataChanged();

        void addSection(String providerId, SearchResultGroup section);

        void hideProgress();

        void showProgress();

        String getResString(int resId);
    }

    void attachView(SectionSearchView view);

    void load();

    void destroy();
}
