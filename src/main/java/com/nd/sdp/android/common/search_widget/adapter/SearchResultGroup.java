/*
 * Keeps a growing list of result texts that SectionAdapter shows under a header titled with the
 * given string; footer layout 0 means there is no footer row.
 */
package com.nd.sdp.android.common.search_widget.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One provider's search results, under the provider's title.
 */
public class SearchResultGroup extends Section {

    private final String title;
    private final List<String> results = new ArrayList<>();

    public SearchResultGroup(int headerLayout, String title) {
        super(headerLayout, 0);
        this.title = title;
    }

    /**
     * Appends, so later pages land after the first page's results.
     */
    public void addResults(List<String> more) {
        results.addAll(more);
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public String getItemText(int position) {
        return results.get(position);
    }
}
