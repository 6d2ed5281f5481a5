/*
 * Builds the daily luck notification for the host person from a luck text kept in preferences.
 * isNeeded loads the host and that text into fields and reports whether both exist; getKey,
 * getText and getIntent read those fields, so isNeeded has to run first or they see nulls.
 */
package com.Fendavel.modules.notify.daily;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Logined_Luck;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util2.PreferenceStore;
import com.ralrazo.CommData.DateInfo;

public class TodayLuckNotification extends BaseNotify {
    private PeopleInfo host;
    private String todayLuck;
    private String hostSimpleName;

    @Override
    protected String getKey() {
        // The key joins the host's simple name and today's day string with "|", so it differs per
        // host and per day.
        return hostSimpleName + "|" + DateInfo.getToday().getDayString();
    }

    @Override
    public boolean accepts(@NonNull String key) {
        return "Astro.notify.action.YUNSHI".equals(key);
    }

    @Override
    protected int getNotifyId() {
        return 100019;
    }

    @Override
    protected boolean isNeeded(Context context) {
        host = ModuleProvider.getPeopleInfoModule().getHost();
        todayLuck = PreferenceStore.getInstance().getString("today_luck");
        // A missing host or an empty or absent preference string both suppress the notification.
        if (host == null || TextUtils.isEmpty(todayLuck)) {
            return false;

        } else {
            hostSimpleName = host.getSimpleName();
            return true;
        }
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.notify_yunshi);
    }

    @Override
    protected String getText(Context context) {
        // The text is the simple name, the today_ys resource and the luck text joined, then passed
        // through the inherited truncate.
        return truncate(hostSimpleName + context.getResources().getString(R.string.today_ys) + todayLuck);
    }

    @Override
    protected Intent getIntent(Context context) {
        Intent intent = new Intent(context, Logined_Luck.class);
        intent.putExtra("extra_user", host);
        return intent;
    }
}
