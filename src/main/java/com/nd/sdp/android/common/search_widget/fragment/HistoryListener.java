/*
 * Forwards history-section clicks from DefaultSearchFragment's list. A tapped item goes to the
 * host callback when one is attached. The clear action goes to the fragment's presenter, with the
 * fragment's activity as context.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import com.nd.sdp.android.common.search_widget.adapter.HistorySection;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistoryItem;
import com.nd.sdp.imapp.fix.Hack;

class HistoryListener implements HistorySection.HistorySectionListener {
    final DefaultSearchFragment fragment;


    HistoryListener(DefaultSearchFragment fragment) {
        this.fragment = fragment;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onItemClick(SearchHistoryItem searchHistoryItem) {
        if (fragment.callback != null) {
            fragment.callback.onHistorySelected(searchHistoryItem);
        }
    }

    @Override
    public void onClearClick() {
        fragment.presenter.clearHistory(fragment.getActivity());
    }
}
