/*
 * Unchecked exception for failed API calls, optionally carrying an HTTP status code.
 */
package com.Fendavel.net.request;

import com.nd.sdp.imapp.fix.Hack;

public class ApiException extends RuntimeException {

    private int mCode;

    public ApiException(int code, String message) {
        super(message);
        mCode = code;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Holds a status only when built with the two-argument constructor; the message and throwable
     * constructors leave it at 0.
     */
    public int getCode() {
        return mCode;
    }
}
