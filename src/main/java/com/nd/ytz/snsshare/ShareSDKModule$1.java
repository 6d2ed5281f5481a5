/*
 * Turns ShareSDK share results into Handler messages for the module. Each callback sends a Message
 * with what set to 1, 2 or 3 (complete, error, cancel) and the platform in obj. UIHandler then
 * delivers it to ShareSDKModule.handleMessage, which shows the toast and hides the loading dialog.
 * A completed share also stores the current date under last_share_date in ConfigPreferences.
 */
package com.nd.ytz.snsshare;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import com.nd.common.util.ConfigPreferences;
import com.nd.base.util.DateUtils;

import java.util.HashMap;

class ShareSDKModule$1 implements PlatformActionListener {

	final ShareSDKModule this$0;

    ShareSDKModule$1(ShareSDKModule module) {
		this.this$0 = module;
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this$0);
        // 记录分享成功的日期
        ConfigPreferences cp = ConfigPreferences.getInstance(this$0.mContext);
        String curentDate = DateUtils.getCurrentDate();
        cp.put("last_share_date", curentDate);
        // Without commit the put is not saved.
        cp.commit();
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this$0);
        // The trace is printed only after the error message has been queued for the handler.
        throwable.printStackTrace();
    }

    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this$0);
    }
}
