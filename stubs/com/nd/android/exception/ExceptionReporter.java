/*
 * Stand-in for the maker's error reporter (com.nd.android.exception.ExceptionReporter). Accepted reports
 * are logged and kept in memory (the newest MAX_KEPT) for ExceptionUploader; nothing goes over the network.
 */
package com.nd.android.exception;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ExceptionReporter {

    static final String TAG = "ExceptionReporter";
    private static final int MAX_KEPT = 100;

    private static volatile String sHost;
    private static volatile boolean sEnabled;
    private static final List<BusinessException> sReports = new ArrayList<>();

    private ExceptionReporter() {
    }

    /** Where reports would be uploaded. */
    public static void setHost(String host) {
        sHost = host;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    /** Keeps the report; false when reporting is off or there is nothing to report. */
    public static boolean reportException(BusinessException exception) {
        if (!sEnabled || exception == null) {
            return false;
        }
        synchronized (sReports) {
            if (sReports.size() >= MAX_KEPT) {
                sReports.remove(0);
            }
            sReports.add(exception);
        }
        Log.w(TAG, "report for " + sHost + ": " + exception);
        return true;
    }

    static String getHost() {
        return sHost;
    }

    static int keptCount() {
        synchronized (sReports) {
            return sReports.size();
        }
    }
}
