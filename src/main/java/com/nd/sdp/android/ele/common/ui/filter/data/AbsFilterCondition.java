/*
 * Base for filter conditions. It adds a title, a flag for showing a subtitle and a subtitle colour
 * to the shared condition type. Each subclass reports its own filter type, subtitle text and
 * result, and the setters return the instance so calls can be chained.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IntDef;

import com.Fendavel.UI.R;
import com.nd.sdp.android.ele.common.ui.common.AbsCondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbsFilterCondition extends AbsCondition {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_COMMON, TYPE_NUM_RANGE_1, TYPE_NUM_RANGE_2})
    public @interface FilterType {};

    /**
     * These are the values FilterType accepts, and getFilterType must return one of the three.
     */
    public static final int TYPE_COMMON = 0;

    public static final int TYPE_NUM_RANGE_1 = 1;

    public static final int TYPE_NUM_RANGE_2 = 2;

    private String mTitle;
    private boolean mShowSubTitle;

    public boolean isShowSubTitle() {
        return mShowSubTitle;
    }

    public AbsFilterCondition setShowSubTitle(boolean showSubTitle) {
        this.mShowSubTitle = showSubTitle;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public AbsFilterCondition setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * Uses the colour resource when a context is given, otherwise a fixed grey parsed from the hex
     * string.
     */
    public int getSubTitleTextColor(Context context) {
        return (context != null) ? context.getResources().getColor(R.color.color4) : Color.parseColor("#999999");
    }

    @FilterType
    public abstract int getFilterType();

    public abstract String getSubTitle(Context context);

    @Override
    public abstract SingleFilterResult getResult();
}
