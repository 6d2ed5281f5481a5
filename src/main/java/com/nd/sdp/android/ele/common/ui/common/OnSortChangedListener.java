package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sort.view.AbsSortView;

/**
 * Told the result of a sort view when it is chosen or switched.
 */
public interface OnSortChangedListener {

    void onSortChanged(AbsSortView view, SortResult result, boolean isSortChanged);
}
