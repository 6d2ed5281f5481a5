/*
 * Stand-in for the old WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat is not
 * installed here, so the API it makes sends nothing: sendReq logs the request and answers false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public final class WXAPIFactory {

    private static final String TAG = "WXAPIFactory";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                Log.i(TAG, "WeChat is not installed; request " + (req == null ? null : req.transaction)
                        + " for app " + appId + " is not sent");
                return false;
            }
        };
    }
}
