/*
 * Stand-in for the maker's engine-neutral console message (com.nd.smartcan.webview.global.CommonConsoleMessage):
 * one line a page wrote to its console.
 */
package com.nd.smartcan.webview.global;

public class CommonConsoleMessage {

    private final String mMessage;
    private final String mSourceId;
    private final int mLineNumber;
    private final String mLevel;

    public CommonConsoleMessage(String message, String sourceId, int lineNumber, String level) {
        mMessage = message;
        mSourceId = sourceId;
        mLineNumber = lineNumber;
        mLevel = level;
    }

    public String getMessage() {
        return mMessage;
    }

    /** The script the line came from. */
    public String getSourceId() {
        return mSourceId;
    }

    public int getLineNumber() {
        return mLineNumber;
    }

    /** LOG, TIP, WARNING, ERROR or DEBUG. */
    public String getLevel() {
        return mLevel;
    }
}
