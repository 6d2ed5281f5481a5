/*
 * Static Logcat helper under the tag "qc-maf": verbose messages print only while the shared debug
 * flag is set, errors always print, and empty or null strings are dropped.
 */
package com.nd.apm;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Logcat 输出工具：log 仅在 debug 打开时输出，error 始终输出
 */
public class MafLog {

    /**
     * Package-visible, so classes in com.nd.apm can flip it directly; setDebug does the same from
     * anywhere.
     */
    static boolean debug = false;

    public MafLog() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void log(String log) {
        if (debug) {
            if (!TextUtils.isEmpty(log))
                Log.v("qc-maf", log);
        }
    }

    public static void error(String log) {
        if (!TextUtils.isEmpty(log))
            Log.e("qc-maf", log);
    }

    public static void setDebug(boolean debug) {
        MafLog.debug = debug;
    }
}
