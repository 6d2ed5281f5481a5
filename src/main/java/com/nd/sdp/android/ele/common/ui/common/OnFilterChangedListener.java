package com.nd.sdp.android.ele.common.ui.common;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;

import java.util.List;

/**
 * Told the results of a filter view when they change.
 */
public interface OnFilterChangedListener {

    void onFilterResultChanged(AbsFilterView view, List<SingleFilterResult> results);
}
