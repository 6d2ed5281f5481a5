/*
 * Stand-in for the sign-in SDK's parameter error (com.nd.uc.thirdLogin.common.ErrorParamException), carrying
 * an error code (1: no parameter, 6: unknown platform, ...).
 */
package com.nd.uc.thirdLogin.common;

public class ErrorParamException extends Exception {

    public ErrorParamException(int errorCode) {
        super("third-party login parameter error " + errorCode);
    }
}
