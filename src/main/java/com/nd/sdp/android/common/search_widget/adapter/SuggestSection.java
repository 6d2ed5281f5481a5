/*
 * Turns a list of SuggestItem into Section rows under a header titled search_widget_suggest_title,
 * with no footer; each row shows the item's keyword and a click passes the item to the
 * SuggestSectionListener.
 */
package com.nd.sdp.android.common.search_widget.adapter;

import android.content.Context;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.search_widget.sdk.model.SuggestItem;

import java.util.List;

/**
 * The portal's suggested keywords.
 */
public class SuggestSection extends Section {

    public interface SuggestSectionListener {
        void onItemClick(SuggestItem suggestItem);
    }

    /**
     * Held as given; count and texts are read from it on each bind.
     */
    private final List<SuggestItem> items;
    private SuggestSectionListener listener;

    public SuggestSection(int headerLayout, List<SuggestItem> items) {
        super(headerLayout, 0);
        this.items = items;
    }

    public void setListener(SuggestSectionListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.search_widget_suggest_title);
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
        // Without a listener a click does nothing.
        if (listener != null) {
            listener.onItemClick(items.get(position));
        }
    }
}
