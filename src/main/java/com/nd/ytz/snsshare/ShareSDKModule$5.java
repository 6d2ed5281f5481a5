/*
 * Authorization listener for QZone, set by shareQzone. Unlike the Weibo listeners it posts no
 * RefreshSharePlat event. On completion it just calls shareQzone again with the saved text, image
 * path and title URL, and that call shares through mCallBack. Errors and cancels go to mCallBack,
 * whose cancel handling shows no toast for QZone.
 */
package com.nd.ytz.snsshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareSDKModule$5 implements PlatformActionListener {

    final ShareSDKModule this$0;
    private final Context ctx;
    private final String text;
    private final String bitmapPath;
    private final String titleUrl;

    ShareSDKModule$5(ShareSDKModule module, Context context, String shareText, String imagePath, String url) {
        this.this$0 = module;
        ctx = context;
        text = shareText;
        bitmapPath = imagePath;
        titleUrl = url;
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        this$0.mCallBack.onError(platform, action, throwable);
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        this$0.shareQzone(ctx, text, bitmapPath, titleUrl);
    }

    public void onCancel(Platform platform, int action) {
        this$0.mCallBack.onCancel(platform, action);
    }
}
