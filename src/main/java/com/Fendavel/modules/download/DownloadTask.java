/*
 * Downloads one URL to saveDir/fileName on an RxJava IO thread and reports through the
 * DownloadListener methods a subclass supplies. start calls onStart on the caller's thread, then
 * subscribes a worker that streams the body to disk. The worker emits DownloadProgress items,
 * which are delivered on the main thread: unfinished items go to onProgress and the last goes to
 * onComplete with the absolute path. Any exception in the worker, including a missing network or a
 * failed response, goes to onFailure.
 */
package com.Fendavel.modules.download;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.net.request.ServerErrorException;
import com.Fendavel.persistent.http.NetworkErrorException;
import com.Fendavel.util.CommonUtils;
import com.net.http.OkHttpUtil;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DownloadTask implements DownloadListener {
    private String url;
    private String fileName;
    private String saveDir;

    public DownloadTask(String saveDir, String url, String fileName) {
        this.saveDir = saveDir;
        this.url = url;
        this.fileName = fileName;
    }

    protected static String getResString(int resId) {
        return ComponentConfig.getAppContext().getString(resId);
    }

    /**
     * Creates saveDir when it is missing and throws DownloadException if mkdirs fails. It is
     * called only after a successful response, so a failed request leaves no file behind; an
     * existing file is overwritten.
     */
    private File prepareFile() {
        File dir = new File(saveDir);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
            if (!mkdirs) {
                throw new DownloadException(getResString(R.string.astro_download_make_file_failed));
            }
        }
        return new File(dir.getPath(), fileName);
    }

    private void startDownload() {
        // onStart runs synchronously before the worker is subscribed, so state a subclass sets up
        // there exists before any onProgress call.
        onStart();
        Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
            @Override
            public void call(Subscriber<? super DownloadProgress> subscriber) {
                Response response = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    // Checked before the request so that being offline reaches onFailure with a
                    // readable message.
                    if (!CommonUtils.isNetworkConnected(ComponentConfig.getAppContext())) {
                        throw new NetworkErrorException(getResString(R.string.error_no_network));
                    }
                    response = OkHttpUtil.get(url);
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        // HTTP 500 becomes ServerErrorException; every other non-success code
                        // becomes a generic DownloadException.
                        if (code == 500) {
                            throw new ServerErrorException();
                        }
                        throw new DownloadException(getResString(R.string.astro_download_failed));
                    }
                    inputStream = response.body().byteStream();
                    // When the server sends no length, contentLength is -1 and the loop skips
                    // every progress update.
                    long totalLength = response.body().contentLength();
                    File apkFile = prepareFile();
                    fos = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[4096];
                    int length;
                    long currentLength = 0;
                    long lastTime = 0;
                    while ((length = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                        currentLength += length;
                        // report progress at most every 200 ms, and only when the length is known
                        if (totalLength <= 0 || System.currentTimeMillis() - lastTime < 200) {
                            continue;
                        }
                        lastTime = System.currentTimeMillis();
                        // Multiplying before dividing, in long, keeps the integer percent exact.
                        // For example, 1,500,000 of 6,000,000 bytes gives 150,000,000 / 6,000,000
                        // = 25.
                        int progress = (int) (currentLength * 100 / totalLength);
                        subscriber.onNext(new DownloadProgress(progress, false));
                    }
                    fos.flush();
                    // The final item always carries 100 and the file path, even when the length
                    // was unknown.
                    DownloadProgress downloadProgress = new DownloadProgress(100, true);
                    downloadProgress.setFilePath(apkFile.getAbsolutePath());
                    subscriber.onNext(downloadProgress);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Streams and the response body are closed whether the download succeeded or
                    // failed.
                    IoUtils.closeSilently(inputStream);
                    IoUtils.closeSilently(fos);
                    if (response != null) {
                        IoUtils.closeSilently(response.body());
                    }
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Observer<DownloadProgress>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DownloadTask.this.onFailure(e);
                    }

                    @Override
                    public void onNext(DownloadProgress progress) {
                        // The finished flag alone decides between onComplete and onProgress.
                        if (progress.finished) {
                            DownloadTask.this.onComplete(progress.filePath);
                        } else {
                            DownloadTask.this.onProgress(progress.percent);
                        }
                    }
                });
    }

    public void start() {
        startDownload();
    }

    /**
     * Carries a percent from the worker to the main thread; on the last item it also carries the
     * finished flag and the file path.
     */
    private class DownloadProgress {

        int percent;
        boolean finished;
        String filePath;

        DownloadProgress(int percent, boolean finished) {
            this.percent = percent;
            this.finished = finished;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
