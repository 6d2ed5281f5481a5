/*
 * Shows a two-button update prompt as soon as it is constructed. Confirming dismisses it and
 * starts the inherited download, and cancelling only dismisses it. No download callbacks are
 * overridden, so progress and results go only to the base class.
 */
package com.Fendavel.modules.update;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Fendavel.CustomClass.Dialog.ChoiceDialog;
import com.Fendavel.CustomClass.Dialog.ScrollChoiceDialog;
import com.Fendavel.UI.R;
import com.Fendavel.modules.download.NotificationDownloader;

public class OptionalUpdateDialog extends NotificationDownloader {

    private ChoiceDialog dialog;

    public OptionalUpdateDialog(final Context context, String remoteUrl, String title, String msg) {
        super(context, remoteUrl);
        dialog = new ScrollChoiceDialog(context);
        // An empty or null title falls back to the hint_update string.
        String title0 = TextUtils.isEmpty(title)
                ? context.getString(R.string.hint_update) : title;
        dialog.setMessage(title0);
        dialog.setMessage2(msg);
        dialog.setOkButton(R.string.astro_common_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                start();
            }
        });
        dialog.setCancelButton(R.string.astro_common_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel starts nothing, so no download is begun from this path.
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
