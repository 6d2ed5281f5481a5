/*
 * Times two login stages, loading the login page and finishing the code login, and reports slow
 * ones through ErrorReporter under code 10011. Each start method records a start time and posts a
 * delayed message. If the matching finish method runs first, it reports only when 3000 ms or more
 * have passed and then cancels the message; otherwise the message reports after 6000 ms. Each
 * stage reports at most once, because both paths set its finished flag.
 */
package com.Fendavel.UI.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Fendavel.common.ErrorReporter;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoginTimeoutHandler {

    private boolean pageFinished = false;
    private boolean loginFinished = false;

    private long loginStartTime;
    private long pageStartTime;

    /**
     * Holds the owner weakly so a pending delayed message does not keep it reachable; messages
     * that arrive after it is collected are dropped.
     */
    private static class TimeoutMessageHandler extends Handler {

        private WeakReference<LoginTimeoutHandler> owner;

        TimeoutMessageHandler(LoginTimeoutHandler timeoutHandler) {
            owner = new WeakReference<>(timeoutHandler);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginTimeoutHandler timeoutHandler = owner.get();
            if (timeoutHandler != null) {
                switch (msg.what) {
                    case 0x01:
                        if (!timeoutHandler.pageFinished) {
                            // The message fires about 6000 ms after the start, so the elapsed time
                            // normally meets the 6000 ms threshold and a report is sent.
                            timeoutHandler.reportIfTimeout(timeoutHandler.pageStartTime, 6000, null, "start login page no response after 6000ms");
                            timeoutHandler.pageFinished = true;
                        }
                        break;
                    case 0x02:
                        if (!timeoutHandler.loginFinished) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("login_code", msg.obj);
                            timeoutHandler.reportIfTimeout(timeoutHandler.loginStartTime, 6000, params, "get code is ok,but start login action no response after 6000ms");
                            timeoutHandler.loginFinished = true;
                        }
                        break;
                }
            }
        }
    }

    private TimeoutMessageHandler handler = new TimeoutMessageHandler(this);

    LoginTimeoutHandler() {
    }

    private void reportIfTimeout(long startTime, long threshold, Map<String, Object> additions, String action) {
        // A start time of 0 means the stage was never started or has already finished, so nothing
        // is reported.
        if (startTime != 0) {
            long loadTime = System.currentTimeMillis() - startTime;
            // For example, finishing the page 3500 ms after the start meets the 3000 ms threshold
            // and reports, while 2000 ms reports nothing.
            if (loadTime >= threshold) {
                Map<String, Object> params = new HashMap<>();
                String uid = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
                // An empty uid is reported as tourist.
                params.put("user_id", TextUtils.isEmpty(uid) ? "tourist" : uid);
                params.put("load_time", loadTime + "ms");
                params.put("occur_date", CalendarUtil.getCurrentDate().getFormatDateStr());
                if (additions != null)
                    params.putAll(additions);
                if (!ErrorReporter.report(params, "10011", action)) {
                    Log.w("LoginTimeOutHandler", "log information upload failed!");
                }
            }
        }
    }

    void startPageLoad() {
        Log.d("LoginTimeOutHandler", "开始加载登录页面");
        pageStartTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(0x01, 6000);
    }

    void startLogin(String code) {
        Log.d("LoginTimeOutHandler", "开始登录");
        loginStartTime = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = 0x02;
        msg.obj = code;
        handler.sendMessageDelayed(msg, 6000);
    }

    void finishPageLoad() {
        if (!pageFinished) {
            Log.d("LoginTimeOutHandler", "结束加载登录页面");
            reportIfTimeout(pageStartTime, 3000, null, "start login page timeout");
            // The start time is reset and the flag set before the pending message is removed, so a
            // message already in flight cannot report the stage a second time.
            pageStartTime = 0;
            pageFinished = true;
            handler.removeMessages(0x01);
        }
    }

    void finishLogin(String code) {
        if (!loginFinished) {
            Log.d("LoginTimeOutHandler", "结束登录");
            Map<String, Object> params = new HashMap<>();
            params.put("login_code", code);
            reportIfTimeout(loginStartTime, 3000, params, "get code is ok,but login finish timeout");
            loginStartTime = 0;
            loginFinished = true;
            handler.removeMessages(0x02);
        }
    }
}
