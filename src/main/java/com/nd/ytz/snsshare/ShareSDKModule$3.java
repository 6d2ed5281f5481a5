/*
 * Authorization listener for Tencent Weibo, set by shareTencent when the platform is not valid. On
 * completion it broadcasts RefreshSharePlat so ShareViewController refreshes its icons. It then
 * retries shareTencent with the stored text and image path, and the second call shares with
 * mCallBack. Error and cancel go straight to mCallBack, which reports them through handleMessage.
 */
package com.nd.ytz.snsshare;

import de.greenrobot.event.EventBus;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.nd.ytz.common.EventBusManager.RefreshSharePlat;

import java.util.HashMap;

class ShareSDKModule$3 implements PlatformActionListener {

    final ShareSDKModule this$0;
    private final Context ctx;
    private final String text;
    private final String bitmapPath;

    ShareSDKModule$3(ShareSDKModule module, Context context, String shareText, String imagePath) {
        this.this$0 = module;
        ctx = context;
        text = shareText;
        bitmapPath = imagePath;
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        this$0.mCallBack.onError(platform, action, throwable);
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        EventBus.getDefault().post(new RefreshSharePlat());
        this$0.shareTencent(ctx, text, bitmapPath);
    }

    public void onCancel(Platform platform, int action) {
        this$0.mCallBack.onCancel(platform, action);
    }
}
