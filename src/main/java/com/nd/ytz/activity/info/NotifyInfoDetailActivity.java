/*
 * Detail screen opened from a notification. Closing it opens NotifyInfosActivity, and its own list
 * launch also goes to that subclass.
 */
package com.nd.ytz.activity.info;

import android.content.Intent;

public class NotifyInfoDetailActivity extends InfoDetailActivity{

    @Override
    public void finish() {
        super.finish();
        startActivity(new Intent(this, NotifyInfosActivity.class));
    }

    @Override
    protected void startInfos() {
        NotifyInfosActivity.startInfos(this);
    }

}
