package com.nd.sdp.android.ele.common.ui.filter.view.widget;

/**
 * Told which choice of a filter panel was tapped last, and whether the tap opened another screen
 * to pick a sub-choice.
 */
public interface IViewClickedRecorder {

    void setCurrentColorTextView(FilterCheckTextView tv, boolean jumpToOtherActvity);
}
