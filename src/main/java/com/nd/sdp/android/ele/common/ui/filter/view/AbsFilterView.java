/*
 * Base for filter views that derive their checked state from the subclass's results and notify
 * registered listeners with those results. Subclasses supply getResult and call
 * notityFilterChanged when the selection changes; triggerManully does the same on demand. The
 * default button id is -1, meaning no panel button.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选的基类
 */
public abstract class AbsFilterView<T extends AbsFilterCondition> extends AbsConditionView<T> {
    private List<OnFilterChangedListener> mListeners;

    public AbsFilterView(Context context) {
        this(context, null);
    }

    public AbsFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // If either inherited label text is empty, both are set to the default filter label, so
        // the initial and current texts start equal.
        if (TextUtils.isEmpty(mInitText) || TextUtils.isEmpty(mText)) {
            mInitText = getContext().getResources().getString(R.string.ele_sort_filter_text_filter);
            mText = mInitText;
        }
    }

    @Override
    public boolean isChecked() {
        // The view counts as checked when at least one condition produced a result.
        List<SingleFilterResult> result = getResult();
        return (result != null && result.size() > 0);
    }

    public abstract List<SingleFilterResult> getResult();

    protected void notityFilterChanged() {
        // getResult is recomputed for each listener, and listeners are called in the order they
        // were added.
        for (int i = 0; mListeners != null && mListeners.size() > i; i++) {
            mListeners.get(i).onFilterResultChanged(this, getResult());
        }
    }

    public void triggerManully() {
        notityFilterChanged();
    }

    public void addFilterChangedListener(OnFilterChangedListener listener) {
        // The list is created lazily, and null or already-registered listeners are ignored.
        if (mListeners == null) {
            mListeners = new ArrayList<OnFilterChangedListener>();
        }

        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeFilterChangedListener(OnFilterChangedListener listener) {
        if (mListeners != null && listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * This returns the live internal list, which is null until the first listener is added.
     */
    public List<OnFilterChangedListener> getFilterChangedListeners() {
        return mListeners;
    }

    /**
     * 如果用于筛选返回按钮唯一id，否则返回-1
     * @return int
     */
    public int getBtnId() {
        return -1;
    }
}
