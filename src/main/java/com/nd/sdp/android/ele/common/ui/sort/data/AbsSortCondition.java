package com.nd.sdp.android.ele.common.ui.sort.data;

import android.text.TextUtils;

import com.nd.sdp.android.ele.common.ui.common.AbsCondition;

/**
 * A sort condition: the text of its option and the title its view shows when chosen (the text
 * when no title is set).
 */
public abstract class AbsSortCondition extends AbsCondition {

    private String mText;
    private String mTitle;

    public AbsSortCondition setText(String text) {
        mText = text;
        return this;
    }

    public String getText() {
        return mText;
    }

    public AbsSortCondition setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getTitle() {
        return TextUtils.isEmpty(mTitle) ? mText : mTitle;
    }

    @Override
    public abstract SortResult getResult();
}
