/*
 * Stand-in for the old WeChat SDK's "send a message" request (com.tencent.mm.sdk.openapi.SendMessageToWX).
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        /** Scene: a chat session. */
        public static final int WXSceneSession = 0;

        public WXMediaMessage message;
        public int scene;
    }
}
