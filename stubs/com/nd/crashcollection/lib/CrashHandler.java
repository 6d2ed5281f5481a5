/*
 * Stand-in for the maker's crash-collection SDK (com.nd.crashcollection.lib.CrashHandler), which is
 * not to be had: the process-wide catcher of uncaught exceptions. Each crash is stored in CrashDatabase
 * (time, thread and stack trace, exception class, app version, OS version, language, network type)
 * on the crashing thread, then UploadCrashInfoService is started to send what is stored; after that
 * the handler that was installed before (on Android the one that ends the process) gets the crash.
 */
package com.nd.crashcollection.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.NetworkUtil;
import com.Fendavel.util.StringUtils2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static final CrashHandler INSTANCE = new CrashHandler();

    private volatile Context mContext;
    /** The default handler before init; crashes are passed on to it once stored. */
    private volatile Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Becomes the default uncaught-exception handler, keeping the one it replaces (calling init again
     * while already installed keeps the kept one, so the handler never chains to itself). Crashes stored
     * by an earlier run whose process ended before they were sent are sent now.
     */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        startUpload();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrash(thread, ex);
            startUpload();
        } catch (Throwable e) {
            // Storing must never hide the crash itself from the previous handler.
            Log.e(TAG, "could not store the crash", e);
        }
        Thread.UncaughtExceptionHandler previous = mDefaultHandler;
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        } else {
            Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        }
    }

    private void saveCrash(Thread thread, Throwable ex) {
        Context context = mContext;
        String stack = stackTrace(ex);
        CrashInfo crash = new CrashInfo();
        crash.setCrashTime(System.currentTimeMillis());
        crash.setCrashType(ex.getClass().getName());
        crash.setCrashInfo("Thread: " + thread.getName() + "\n" + stack);
        crash.setCrashStackMd5(StringUtils2.md5(stack));
        crash.setAndroidSdk(Build.VERSION.SDK_INT);
        crash.setAndroidRelease(Build.VERSION.RELEASE);
        crash.setLanguage(Locale.getDefault().toString());
        crash.setAppVersion(ActivityStack.getVersionName(context));
        String network = NetworkUtil.getActiveNetworkType(context);
        crash.setNetworkType(network != null ? network : "NONE");

        CrashDatabase database = new CrashDatabase(context);
        database.open();
        try {
            database.insertCrash(crash);
        } finally {
            database.close();
        }
    }

    /** Starts UploadCrashInfoService; a refused start (e.g. from the background on Android 8+) is only logged. */
    private void startUpload() {
        Context context = mContext;
        try {
            context.startService(new Intent(context, UploadCrashInfoService.class));
        } catch (RuntimeException e) {
            Log.w(TAG, "crash upload not started: " + e);
        }
    }

    private static String stackTrace(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        ex.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
