/*
 * Shows a tips dialog built from a fixed layout: createView inflates it and wires the confirm
 * view, and the dialog closes on that tap or on a touch outside it.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class SanshaTipsDialog extends BaseDialog {
    public SanshaTipsDialog(Context context) {
        super(context);
        dialog.setCanceledOnTouchOutside(true);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected View createView(Context context) {

        View layout = LayoutInflater.from(context).inflate(R.layout.astro_dialog_sansha_tips, null);
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                // The qualified this reaches the dialog, because a plain this here would be the
                // click listener.
                SanshaTipsDialog.this.dismiss();
            }
        });

        return layout;
    }
}
