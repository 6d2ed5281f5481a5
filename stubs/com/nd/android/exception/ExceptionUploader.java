/*
 * Stand-in for the maker's report upload service (com.nd.android.exception.ExceptionUploader). There is no
 * crash-upload server yet: the service only logs, on the given executor, how many reports are kept and the
 * host they are for.
 */
package com.nd.android.exception;

import android.util.Log;

import java.util.concurrent.Executor;

public final class ExceptionUploader {

    private ExceptionUploader() {
    }

    public static void startUploadService(Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Log.i(ExceptionReporter.TAG, ExceptionReporter.keptCount() + " report(s) kept for "
                        + ExceptionReporter.getHost() + "; not uploaded (no upload server)");
            }
        });
    }
}
