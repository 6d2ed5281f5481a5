package com.nd.sdp.android.ele.common.ui.sort.data;

/**
 * A chosen sort: the condition's key, the value to sort by, and for a switchable sort whether it
 * was switched and whether it is ascending.
 */
public class SortResult {

    private final String key;
    private final String value;
    private final boolean isSwitch;
    private final boolean isSwitchUp;

    public SortResult(String key, String value) {
        this(key, value, false, false);
    }

    public SortResult(String key, String value, boolean isSwitch, boolean isSwitchUp) {
        this.key = key;
        this.value = value;
        this.isSwitch = isSwitch;
        this.isSwitchUp = isSwitchUp;
    }
}
