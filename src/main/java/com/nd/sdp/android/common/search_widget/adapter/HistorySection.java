/*
 * Turns a list of SearchHistoryItem into Section rows for SectionAdapter: each row shows the
 * item's keyword, and clicks on an item or on the footer go to the HistorySectionListener set on
 * it.
 */
package com.nd.sdp.android.common.search_widget.adapter;

import android.content.Context;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistoryItem;

import java.util.List;

/**
 * The keywords searched before, with a footer that clears them.
 */
public class HistorySection extends Section {

    public interface HistorySectionListener {
        void onItemClick(SearchHistoryItem searchHistoryItem);

        void onClearClick();
    }

    /**
     * Kept as given, not copied; count and texts are read from it on each bind, so the list's
     * contents show on the adapter's next refresh.
     */
    private final List<SearchHistoryItem> items;
    private HistorySectionListener listener;

    public HistorySection(int headerLayout, int footerLayout, List<SearchHistoryItem> items) {
        super(headerLayout, footerLayout);
        this.items = items;
    }

    public void setListener(HistorySectionListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.search_widget_history_title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public String getItemText(int position) {
        return items.get(position).getKeyword();
    }

    @Override
    public void onItemClick(int position) {
        // Before setListener, or with a null listener, clicks do nothing.
        if (listener != null) {
            listener.onItemClick(items.get(position));
        }
    }

    @Override
    public void onFooterClick() {
        if (listener != null) {
            listener.onClearClick();
        }
    }
}
