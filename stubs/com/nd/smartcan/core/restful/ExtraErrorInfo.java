/*
 * Stand-in for the maker's REST client error detail (com.nd.smartcan.core.restful.ExtraErrorInfo), which
 * the host may put into an event map; the app only reads its message.
 */
package com.nd.smartcan.core.restful;

public class ExtraErrorInfo {

    private final String mMessage;

    public ExtraErrorInfo(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
