/*
 * The same tabbed news screen as InfosActivity; its static startInfos hides the parent's, so
 * launches open this subclass.
 */
package com.nd.ytz.activity.info;

import android.content.Context;
import android.content.Intent;

public class NotifyInfosActivity extends InfosActivity {
    public static void startInfos(Context context) {
        Intent intent = new Intent(context, NotifyInfosActivity.class);
        context.startActivity(intent);
    }
}
