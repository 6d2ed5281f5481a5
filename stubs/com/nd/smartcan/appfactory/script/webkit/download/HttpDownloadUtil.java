/*
 * Stand-in for the host SDK's page download (com.nd.smartcan.appfactory.script.webkit.download.HttpDownloadUtil):
 * hands the file to the system download manager, which shows its progress and stores it in the app's
 * Download folder.
 */
package com.nd.smartcan.appfactory.script.webkit.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.nd.smartcan.commons.util.logger.Logger;

public final class HttpDownloadUtil {

    private static final String TAG = "HttpDownloadUtil";

    private HttpDownloadUtil() {
    }

    public static void download(Context context, String url, String contentDisposition, String mimeType) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager == null) {
                Logger.w(TAG, "no download manager, not downloaded: " + url);
                return;
            }
            manager.enqueue(request);
            Logger.i(TAG, "downloading " + url + " as " + fileName);
        } catch (RuntimeException e) {
            Logger.w(TAG, "cannot download " + url + ": " + e.getMessage());
        }
    }
}
