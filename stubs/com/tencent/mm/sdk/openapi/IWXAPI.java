/*
 * Stand-in for the old WeChat SDK's API handle (com.tencent.mm.sdk.openapi.IWXAPI). There is no WeChat
 * here: the handle made by WXAPIFactory sends nothing and answers false.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Hands a request to WeChat; true when WeChat took it. */
    boolean sendReq(BaseReq req);
}
