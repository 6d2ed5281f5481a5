/*
 * Describes one popup entry: icon and label resource ids, plus the action run when it is tapped.
 */
package com.Fendavel.fortune.popup;

import android.app.Activity;

public interface PopupItem {
    int getFunctionIcon();

    int getFunctionDesc();

    void onClickAction(Activity context);
}
