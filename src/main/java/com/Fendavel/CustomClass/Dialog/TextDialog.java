/*
 * Abstract dialog base holding a message view that subclasses assign; both setters do nothing
 * while messageView is null, so text set before then is dropped.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;

public abstract class TextDialog extends BaseDialog {

    protected TextView messageView;

    protected TextDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    public void setMessageRes(int msgId) {
        if (messageView != null) {
            messageView.setText(msgId);
        }
    }
}
