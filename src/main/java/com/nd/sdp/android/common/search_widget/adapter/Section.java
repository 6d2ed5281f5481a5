package com.nd.sdp.android.common.search_widget.adapter;

import android.content.Context;

/**
 * One part of a search list (SectionAdapter): a header, its items, and an optional footer. The
 * header layout's root, when a TextView, shows the section's title.
 */
public abstract class Section {

    private final int headerLayout;
    private final int footerLayout;

    /** Layout ids of the header and footer; 0 for none. */
    protected Section(int headerLayout, int footerLayout) {
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
    }

    public int getHeaderLayout() {
        return headerLayout;
    }

    public int getFooterLayout() {
        return footerLayout;
    }

    public abstract String getTitle(Context context);

    public abstract int getItemCount();

    public abstract String getItemText(int position);

    public void onItemClick(int position) {
    }

    public void onFooterClick() {
    }
}
