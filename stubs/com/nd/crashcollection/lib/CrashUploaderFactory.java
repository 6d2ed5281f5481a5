/*
 * Stand-in for the maker's crash-collection SDK (com.nd.crashcollection.lib.CrashUploaderFactory),
 * which is not to be had: gives UploadCrashInfoService the uploader that sends its reports.
 */
package com.nd.crashcollection.lib;

import android.content.Context;

public final class CrashUploaderFactory {

    private CrashUploaderFactory() {
    }

    public static CrashUploader create(Context context) {
        return new CrashUploader();
    }
}
