/*
 * Shows at most one notification for pending push news. updateInfos runs on a background executor
 * and returns early if the push_news_open preference is off or there is no network. Otherwise it
 * fetches the push news list and, if the list is non-empty, notifies with its first item and the
 * list size. After notifying, it removes the push_news_open key, so later runs depend on that key
 * reading true again.
 */
package com.nd.ytz.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import com.nd.common.util.ConfigPreferences;
import com.nd.common.util.NetworkUtils;
import com.nd.ytz.InfoModuleManager;
import com.nd.ytz.R;
import com.nd.ytz.activity.info.NotifyInfoDetailActivity;
import com.nd.ytz.business.model.NewsItem;
import com.nd.ytz.concurrent.WeatherSchedulers;

import java.util.ArrayList;

public final class UpdateInfosControler {
    
    /**
     * A fixed notification id; cancelling and then notifying with it replaces any earlier news
     * notification instead of stacking a second one.
     */
    private static final int INFOS = 65537;
    
    static void showNotification(final Context context, final NewsItem info, final int size){
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(info.title);
            // size is the whole list count, so for 3 items the new_infos text is formatted with 3.
            // updateInfos only calls this with at least 1.
            if(size > 0){
                stringBuilder.append(context.getResources().getString(R.string.new_infos, size));
            }
            Intent intent = new Intent(context, NotifyInfoDetailActivity.class);
            // NEW_TASK is needed because the context here may be a service rather than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("info", info);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its "info"
            // extra is overwritten with the latest item.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            final String tickerText = stringBuilder.toString();
            final String contentText = info.desc;
            
            // The title and ticker share the same text, and desc is the body in both the collapsed
            // and expanded styles.
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap())
                    .setTicker(tickerText)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(tickerText)
                    .setContentText(contentText)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                    .build();
            
            if (notification != null) {
                // Assignment replaces any other flags; auto-cancel dismisses the notification when
                // it is tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(INFOS);
                notificationManager.notify(INFOS, notification);
            }
            
        } catch (Exception e) {
            // Any failure while building or posting is printed and swallowed.
            e.printStackTrace();
        }
    }
    
    
    public static void updateInfos(final Context context) {
        // The preference read, network check and getPushNews call all run on
        // WeatherSchedulers.background(), not on the caller's thread.
        WeatherSchedulers.background().execute(new Runnable() {
            
            @Override
            public void run() {
                if (!ConfigPreferences.getInstance(context).getBoolean("push_news_open")) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                ArrayList<NewsItem> newsList  = InfoModuleManager.getInstance(context).getNewsModule().getPushNews();
                if(newsList != null && newsList.size() > 0){
                    showNotification(context, newsList.get(0), newsList.size());
                    // The key is removed only after a notification was shown; an empty or null
                    // list leaves it in place.
                    ConfigPreferences.getInstance(context).remove("push_news_open");
                }
            }
        });
    }
	
}
