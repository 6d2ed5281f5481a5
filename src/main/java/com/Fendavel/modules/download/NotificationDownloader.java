/*
 * Downloads the app's APK into a fixed folder under external storage and mirrors the download in
 * one notification. onStart builds a custom RemoteViews notification with a progress bar, and
 * onProgress updates and reposts it. onComplete points the notification at an install intent and
 * opens the installer; onFailure shows a restart message and a toast. All notification fields are
 * created in onStart, and the other callbacks need them; DownloadTask calls onStart before any of
 * the others.
 */
package com.Fendavel.modules.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RemoteViews;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StorageUtil;

import java.io.File;

public class NotificationDownloader extends DownloadTask {
    private NotificationManager notificationManager;
    private Notification notification;
    private Context context;
    private String appName;

    /**
     * The file is named after the app name string plus .apk.
     */
    public NotificationDownloader(Context context, String url) {
        super(StorageUtil.getExternalStoragePath() + "/ndDownload/91Astro/", url,
                context.getString(R.string.astro_common_app_name) + ".apk");
        this.context = context;
    }

    /**
     * Builds the notification state, not a file; DownloadTask's method of the same name is
     * private, so this one does not override it.
     */
    private void prepareFile() {
        notificationManager = (NotificationManager) ComponentConfig.getAppContext().getSystemService
                (Context.NOTIFICATION_SERVICE);
        appName = context.getString(R.string.astro_common_app_name);
        notification = new Notification(R.drawable.icon_sys_bar_download,
                appName + getResString(R.string.astro_download_start), System.currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout
                .ndsdk_notification);
        notification.contentView.setProgressBar(R.id
                .download_notification_down_progress_bar, 100, 0, false);
        notification.contentView.setTextViewText(R.id.download_notification_down_progress, "0%");
        notification.contentView.setTextViewText(R.id.download_notification_soft, appName);
        notification.contentView.setViewVisibility(R.id.download_notification_progressblock,
                View.VISIBLE);
        // While downloading, a tap reopens the class of the supplied context, with request code 1
        // and FLAG_UPDATE_CURRENT.
        Intent intent = new Intent(context, context.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notification.contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onStart() {
        prepareFile();
    }

    @Override
    public void onProgress(int progress) {
        notification.contentView.setProgressBar(R.id
                .download_notification_down_progress_bar, 100, progress, false);
        notification.contentView.setTextViewText(R.id.download_notification_down_progress,
                progress + "%");
        // Every post uses the same id, so each update replaces the one notification instead of
        // adding another.
        notificationManager.notify(65537, notification);
    }

    @Override
    public void onComplete(String filePath) {
        notification.contentView.setViewVisibility(R.id.download_notification_progressblock,
                View.GONE);
        Uri uri;
        Intent install = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(filePath);
        // From API 24, file URIs cannot be handed to other apps, so a FileProvider content URI
        // with a read grant is used. The package name is passed as the authority, so the provider
        // must be declared with that authority.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName(), apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        notification.contentView.setTextViewText(R.id.download_notification_down_progress,
                getResString(R.string.astro_download_download_already) + filePath +
                        getResString(R.string.astro_download_install));
        // After completion a tap opens the installer, and auto-cancel removes the notification
        // once it is tapped.
        notification.contentIntent = PendingIntent.getActivity(context, 0, install, 0);
        notification.tickerText = appName + getResString(R.string.astro_download_complete);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(65537, notification);
        // The installer is also launched at once; FLAG_ACTIVITY_NEW_TASK allows this from a
        // non-activity context.
        context.startActivity(install);
    }

    @Override
    public void onFailure(Throwable e) {
        // Hides the progress block, shows the restart text and toasts the exception message.
        notification.contentView.setViewVisibility(R.id.download_notification_progressblock,
                View.GONE);
        notification.contentView.setTextViewText(R.id.download_notification_down_progress,
                getResString(R.string.astro_download_failed_restart));
        notificationManager.notify(65537, notification);
        CommonUtils.showToast(context, e.getMessage());
    }
}
