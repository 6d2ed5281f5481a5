/*
 * Keeps a 1x1-pixel, top-left window in the foreground while the screen is off; UpdateService
 * starts it on screen-off. It closes itself when the screen is found on at creation or on any
 * resume, or when the finish-action broadcast arrives, which UpdateService sends on screen-on. The
 * receiver is registered in onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package com.Fendavel.Widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 该类仅作为进程保护用, 无任何UI, 通过设置1*1像素Activity降低进程被杀的可能
 */

public class ProcessKeepActivity extends Activity {

    private FinishReceiver finishReceiver;

    /**
     * Any broadcast matching the filter ends the activity; the intent itself is not inspected.
     */
    private class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    private void finishIfScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isScreenOn()) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //1*1像素Activity设置
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);

        finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter("com.Fendavel.action.finish.activity");
        registerReceiver(finishReceiver, filter);

        //若用户在最小化进程过程中点亮屏幕, 则立即结束本进程保护
        finishIfScreenOn();
    }

    /**
     * 通过onResume()判断屏幕是否开启过
     */
    @Override
    protected void onResume() {
        // The screen check runs before super.onResume on every resume, not only the first.
        finishIfScreenOn();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
