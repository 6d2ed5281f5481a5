/*
 * Holds one filter key with its chosen values; two results with the same key and the same values
 * in the same order are equal and hash alike.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chosen values of one filter condition, under its key: one value, or several in multi mode.
 */
public class SingleFilterResult {

    private final String key;
    private final List<String> values;

    public SingleFilterResult(String key, String value) {
        // One value becomes a one-element list, so both constructors store the same shape.
        this(key, Collections.singletonList(value));
    }

    public SingleFilterResult(String key, List<String> values) {
        this.key = key;
        // Copies the given list, so later changes to the caller's list leave this result
        // unchanged.
        this.values = new ArrayList<>(values);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SingleFilterResult)) {
            return false;
        }
        SingleFilterResult other = (SingleFilterResult) o;
        return (key == null ? other.key == null : key.equals(other.key)) && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) * 31 + values.hashCode();
    }
}
