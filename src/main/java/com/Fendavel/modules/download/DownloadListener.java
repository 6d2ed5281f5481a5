/*
 * Callbacks that report a download's start, percent progress, saved file path and failure.
 */
package com.Fendavel.modules.download;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(String apkFile);

    void onFailure(Throwable e);
}
