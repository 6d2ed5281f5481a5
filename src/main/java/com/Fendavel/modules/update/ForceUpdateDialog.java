/*
 * Shows a non-cancelable update dialog as soon as it is constructed and ties it to the download
 * inherited from NotificationDownloader. Confirming starts the download, progress replaces the
 * message text, and completion or failure dismisses the dialog and ends the process.
 */
package com.Fendavel.modules.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Fendavel.CustomClass.Dialog.MessageDialog;
import com.Fendavel.CustomClass.Dialog.ScrollMessageDialog;
import com.Fendavel.UI.R;
import com.Fendavel.modules.download.NotificationDownloader;

public class ForceUpdateDialog extends NotificationDownloader {

    private MessageDialog dialog;

    public ForceUpdateDialog(Context context, String remoteUrl, String title, String msg) {
        super(context, remoteUrl);
        dialog = new ScrollMessageDialog(context);
        // An empty or null title falls back to the hint_update string.
        String title0 = TextUtils.isEmpty(title)
                ? context.getString(R.string.hint_update) : title;
        dialog.setMessage(title0);
        dialog.setMessage3(msg);
        dialog.setButton(R.string.astro_common_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
                // Hiding the button right after start() leaves no way to start the download a
                // second time.
                dialog.hideButton();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        String str = getResString(R.string.astro_download_force_progress);
        // With progress 42 the text reads the progress prefix followed by "42%", replacing the
        // update message set in the constructor.
        dialog.setMessage3(str + progress + "%");
    }

    @Override
    public void onComplete(String localPath) {
        // The base handling runs first because System.exit below ends the process and nothing
        // after it runs.
        super.onComplete(localPath);
        dialog.dismiss();
        //退出程序
        System.exit(0);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        dialog.dismiss();
        System.exit(0);
    }
}
