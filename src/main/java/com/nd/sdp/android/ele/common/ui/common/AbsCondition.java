package com.nd.sdp.android.ele.common.ui.common;

/**
 * One sort or filter condition: its key (the name its result is filed under), whether it is
 * chosen, and its result.
 */
public abstract class AbsCondition {

    private String mKey;
    private boolean mChecked;

    public String getKey() {
        return mKey;
    }

    public AbsCondition setKey(String key) {
        mKey = key;
        return this;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    /** Back to not chosen. */
    public void reset() {
        mChecked = false;
    }

    public abstract Object getResult();
}
