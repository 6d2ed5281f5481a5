/*
 * Base AppWidgetProvider for the astro widgets. onReceive stores the context in a field, lets the
 * framework dispatch, initialises ComponentConfig and ensures UpdateService is running. It then
 * hands refresh or APPWIDGET_UPDATE broadcasts, with their data bundle, to updateWidget, which
 * subclasses override. The class also offers helpers for hour backgrounds, splitting an hour
 * string and logging a named event once per day.
 */
package com.Fendavel.Widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.Fendavel.Entity.AppKeys;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util2.FlurryTracker;
import com.ralrazo.CommData.DateInfo;

public class WidgetBaseProvider extends AppWidgetProvider {

    public final String logTag = "AstroWidgetProvider";
    public RemoteViews views;
    public Context context;
    private WidgetConfigManager dayRecord;
    private FlurryTracker dataStore;

    public void setHourBackground(int p_s1_small, int p_s2_small, String hourStart, RemoteViews views) {
        // Only the exact literal gives both views the now-hour drawable; any other text, including
        // an empty one, gives the next-hour drawable.
        if (hourStart.equals("吉")) {
            views.setInt(p_s1_small, "setBackgroundResource", R.drawable.icon_now_hour);
            views.setInt(p_s2_small, "setBackgroundResource", R.drawable.icon_now_hour);
        } else {
            views.setInt(p_s1_small, "setBackgroundResource", R.drawable.icon_next_hour);
            views.setInt(p_s2_small, "setBackgroundResource", R.drawable.icon_next_hour);
        }
    }

    protected synchronized void updateWidget(Context context, Bundle data) {

    }

    public void loadDay(final String day) {
        // Both helpers are created lazily; the tracker uses the context field, so onReceive must
        // have run first.
        if (dataStore == null) {
            dataStore = new FlurryTracker(context);
        }
        if (dayRecord == null) {
            dayRecord = WidgetConfigManager.getInstance();
        }
        final String today = DateInfo.getToday().getFormatDateStr().replace("-", "");
        // Today's date has its dashes removed and is compared with the value stored under the
        // event name. The record is written inside the background task, after the event is logged.
        if(!today.equals(dayRecord.getString(day))) {
            TaskBuilder.ofType(Object.class)
                    .setWork(new Work<Object>() {
                        @Override
                        public Object call() {
                            dataStore.startSession(AppKeys.getFirstToken());
                            dataStore.logEvent(day);
                            dayRecord.setString(day, today);
                            CommonUtils.logDebug("commit FlurryAgent");
                            dataStore.endSession();
                            return null;
                        }
                    })
                    .allowNull()
                    .execute();
        }
    }

    /**
     * The string needs at least two characters, otherwise substring throws; only the first two are
     * returned.
     */
    public String[] splitHour(String start) {
        return new String[] {
                start.substring(0,1),
                start.substring(1,2)
        };
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Stops the service once the last widget's cache is gone; the stop uses the context field
        // saved by onReceive.
        if (!WidgetCacheFiles.hasWidgetCache(context)) {
            CommonUtils.logDebug("stop");
            UpdateService.stop(this.context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        super.onReceive(context, intent);
        ComponentConfig.init(context, true);
        UpdateService.startIfEnabled(this.context);
        String action = intent.getAction();

        if (action != null && (action.equals("com.Fendavel.appwidget.refresh") ||
                action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE))) {
            Bundle data = intent.getBundleExtra("data");
            updateWidget(context, data);
        }
    }
}
