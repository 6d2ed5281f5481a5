/*
 * Contract for a handler that claims notification keys through accepts and does its work in
 * handle.
 */
package com.Fendavel.modules.notify.filter;

import android.content.Context;
import android.support.annotation.NonNull;

public interface NotifyHandler {
    boolean accepts(@NonNull String key);

    void handle(Context context);

}
