/*
 * Base class for sort views over a condition of type T. It keeps the registered sort listeners and
 * pushes the condition's result to each of them when a subclass calls notifySortChanged. refresh
 * takes the label from the condition's title and falls back to the initial text when that title is
 * empty.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.OnSortChangedListener;
import com.nd.sdp.android.ele.common.ui.sort.data.AbsSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsSortView<T extends AbsSortCondition>
        extends AbsConditionView<T> {

    /**
     * Created on the first addSortChangedListener and may stay null; notify and remove handle the
     * null list, and getSortChangedListeners returns the list itself or null.
     */
    private List<OnSortChangedListener> mListeners;

    public AbsSortView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AbsSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three-argument constructor sets this default; if either text is empty, both are
        // replaced by the string resource.
        if (TextUtils.isEmpty(mInitText) || TextUtils.isEmpty(mText)) {
            mInitText = getContext().getResources().getString(R.string.ele_sort_filter_text_sort);
            mText = mInitText;
        }
    }

    protected final void notifySortChanged(boolean isSortChanged) {
        for (int i = 0; null != mListeners && i < mListeners.size(); ++i) {
            // getResult() is evaluated again for each listener rather than once for the whole
            // loop.
            mListeners.get(i).onSortChanged(this, getResult(), isSortChanged);
        }
    }

    public final void addSortChangedListener(OnSortChangedListener listener) {
        if (null == mListeners) {
            mListeners = new ArrayList<>();
        }
        // Null listeners and listeners already in the list (compared with equals) are not added,
        // although the list is still created.
        if (null != listener && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final void removeSortChangedListener(OnSortChangedListener item) {
        if (null != mListeners && null != item) {
            mListeners.remove(item);
        }
    }

    public final List<OnSortChangedListener> getSortChangedListeners() {
        return mListeners;
    }

    /**
     * 获取排序结果
     *
     * @return 排序结果
     */
    public SortResult getResult() {
        return getCondition() != null ? getCondition().getResult() : null;
    }

    /**
     * 重置条件并刷新
     */
    public void reset() {
        // Without a condition nothing happens, not even a refresh.
        if (getCondition() != null) {
            getCondition().reset();
            refresh();
        }
    }

    @Override
    public void refresh() {
        if (getCondition() != null) {
            // The title may be null or empty, in which case the check below restores mInitText so
            // the label is never blank.
            mText = getCondition().getTitle();
        }
        if (TextUtils.isEmpty(mText)) {
            mText = mInitText;
        }
        // The parent refresh runs only after mText has been settled.
        super.refresh();
    }

    @Deprecated
    public void setData(T data) {
        setCondition(data);
    }
}
