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
        /** Scene: the moments timeline. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
