/*
 * Scroll listener that asks SearchMoreFragment's presenter for the next page of 20 results. It
 * fires when the last visible row comes near the end and no load is already running, and it uses
 * the current item count as the offset.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

class SearchMoreScrollListener extends RecyclerView.OnScrollListener {

    final SearchMoreFragment fragment;

    SearchMoreScrollListener(SearchMoreFragment fragment) {
        this.fragment = fragment;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = fragment.layoutManager.getItemCount();
        int lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
        // start loading when the last visible item is within 5 of the end
        boolean shouldLoadMore = !fragment.loadingMore && (totalItemCount <= (lastVisibleItem + 5));
        if (shouldLoadMore) {
            Log.d("SearchMoreFragment", "start load more.");
            // Set before loadMore, so scroll events during the load do not request the page again.
            // For example, with 30 items and the last visible at 25, 30 <= 30 triggers
            // loadMore(30, 20) once, until the flag is cleared.
            fragment.loadingMore = true;
            fragment.presenter.loadMore(totalItemCount, 20);
        }
    }
}
