package com.nd.sdp.android.common.search_widget;

/**
 * When a search runs: as the keyword is typed, or when it is submitted. Fragments keep the mode
 * in their arguments by its ordinal (-1 for none).
 */
public enum SearchMode {
    INSTANT,
    SUBMIT;

    /** The mode with this ordinal; null for -1 or any other unknown value. */
    public static SearchMode getType(int ordinal) {
        SearchMode[] modes = values();
        return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : null;
    }
}
