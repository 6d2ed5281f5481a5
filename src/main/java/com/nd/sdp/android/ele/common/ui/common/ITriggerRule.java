package com.nd.sdp.android.ele.common.ui.common;

/**
 * Decides whether a filter panel's OK or reset tells the listeners.
 */
public interface ITriggerRule {

    boolean triggerOrNot(boolean valueChanged, boolean isClickResetBtn, boolean isClickOkBtn);
}
