/*
 * Posts the current person's year-fortune tip for today. From 8 o'clock on, it loads the
 * DateFortune data for the server config's year. If today matches an entry, it builds a bracketed
 * title from that entry's month, day and god name, and uses the entry's explanation as the text.
 * On API 16 and above, postNotification is replaced with a Notification.Builder version at maximum
 * priority with default sound, vibration and lights. Older systems use the RemoteViews layout from
 * BaseNotify. It responds only to its own year-fortune action.
 */
package com.Fendavel.modules.notify.daily;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.Entity.fortune2.DateFortune;
import com.Fendavel.UI.R;
import com.Fendavel.UI.yearFortune.TodayYearFortuneActivity;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;

/**
 * 流年提示
 */
public class YearFortuneNotify extends BaseNotify {
    private String fortuneTitle;
    private String fortuneText;

    @Override
    protected String getKey() {
        // The key is the logged-in user's name, so each account has its own daily record.
        return ModuleProvider.getAccountModule().getCurrentLogin().getUserName();
    }

    @Override
    void postNotification(Context context, String title, String text, int notifyId, Intent intent) {
        // Notification.Builder.build and setPriority are available only from API 16, so older
        // devices fall back to the base layout.
        if (Build.VERSION.SDK_INT >= 16) {
            //获取通知管理器
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (manager == null) {
                return;
            }
            Notification.Builder builder = new Notification.Builder(context);
            // Flags are 0 here, unlike the base class's FLAG_UPDATE_CURRENT, so an existing
            // matching PendingIntent keeps its old extras. This intent carries none.
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent, 0);
            builder.setContentIntent(pending);
            builder.setSmallIcon(R.drawable.notify_05);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.as_logo));
            builder.setAutoCancel(true);

            builder.setContentTitle(title);
            builder.setContentText(text);
            // Maximum priority together with DEFAULT_ALL makes the notification use the system's
            // default sound, vibration and lights.
            builder.setPriority(Notification.PRIORITY_MAX);

            builder.setDefaults(Notification.DEFAULT_ALL);

            Notification notification = builder.build();
            manager.notify(notifyId, notification);
        } else {
            super.postNotification(context, title, text, notifyId, intent);
        }
    }

    @Override
    public boolean accepts(@NonNull String action) {
        return "com.astro.notify.year_fortune".equals(action);
    }

    @Override
    protected int getNotifyId() {
        return 100026;
    }

    @Override
    protected boolean isNeeded(Context context) {
        DateInfo currentDate = CalendarUtil.getCurrentDate();
        // Before hour 8 isNeeded is false and no record is written, so a later broadcast that day
        // can still post.
        if (currentDate.hour >= 8) {//默认8:00
            VersionInfo serverInfo = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
            if (serverInfo != null) {
                // The server config's year is passed as a string.
                DateFortune dateFortune = DateFortune.getData(ModuleProvider.getPeopleInfoModule().getCurrent(), serverInfo.getYear() + "");
                DateFortune.LocateFlag locateFlag = dateFortune.getLocateFlag(DateInfo.getToday());
                if (locateFlag.isMatched()) {
                    // The flag's index selects the matching entry in the data list, which is cast
                    // to DateItem.
                    DateFortune.DateItem dateItem = (DateFortune.DateItem) dateFortune.getDatas().get(locateFlag.getIndex());
                    String dateStr = dateItem.getDate();

                    DateInfo dateInfo = null;
                    // Dates such as "3-15" split on "-". Dates with dots pass the escaped "\\." as
                    // the separator.
                    if (dateStr.contains("-")) {
                        dateInfo = new DateInfo(dateStr, "-");
                    } else if (dateStr.contains(".")) {
                        dateInfo = new DateInfo(dateStr, "\\.");
                    }
                    // Any other date format leaves dateInfo null, so isNeeded returns false.
                    if (dateInfo != null) {
                        // For example, month 3, day 15 and god name G give "【3" + month word +
                        // "15" + day word + "-G】" + tips string.
                        fortuneTitle = "【" + dateInfo.getMonth() + context.getString(R.string.astro_common_month) + dateInfo.getDay()
                                + context.getString(R.string.astro_common_day) + "-" +
                                dateItem.getGodName() + "】" + context.getString(R.string.astro_year_fortune_tips);
                        fortuneText = dateItem.getExplain();
                        return true;
                    }

                }
            }
        }
        return false;
    }


    @Override
    protected String getTitle(Context context) {
        return fortuneTitle;
    }

    @Override
    protected String getText(Context context) {
        return fortuneText;
    }

    @Override
    protected Intent getIntent(Context context) {
        return new Intent(context, TodayYearFortuneActivity.class);
    }
}
