package com.Fendavel.Widget;

import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.person;
import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.setServerTime;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.notify.NotifyBroadcastReceiver;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.util2.PreferenceStore;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The parts that run without a screen: a 4x2 widget put on the home screen (its onUpdate queues
 * task 2 for HostService, whose weekly data goes through UpdateService back to the provider as the
 * refresh broadcast) shows today's date; on the host person's birthday the notify receiver
 * posts the birthday notification; and a daily notification is posted once a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ShadowHostAppWidgetManager.class)
public class WidgetTest {

    /** The refresh broadcast UpdateService sends to the widget providers (their manifest intent-filter). */
    private static final String ACTION_REFRESH = "com.Fendavel.appwidget.refresh";

    /**
     * The home screen host: AppWidgetManager.updateAppWidget(ComponentName, views) goes to every
     * widget of that provider, as the system's AppWidgetService does (Robolectric's shadow leaves
     * that call out).
     */
    @Implements(AppWidgetManager.class)
    public static class ShadowHostAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = resetApp();
    }

    /** The services started since the last call, in order. */
    private List<Intent> startedServices() {
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent);
        }
        return started;
    }

    private static Intent find(List<Intent> intents, Class<? extends Service> service, String extra) {
        for (Intent intent : intents) {
            if (intent.getComponent() != null
                    && service.getName().equals(intent.getComponent().getClassName())
                    && (extra == null || intent.hasExtra(extra))) {
                return intent;
            }
        }
        return null;
    }

    /** Runs a started service the way the system does: create, then the start command. */
    private static <T extends Service> void run(Class<T> service, Intent intent) {
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    @Test
    public void aNewWidgetShowsTodaysDate() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);

        // Put on the home screen: onUpdate starts UpdateService and queues task 2 (weekly data).
        int widgetId = widgets.createWidget(AstroWidgetProvider_4x2.class, R.layout.widget);
        List<Intent> started = startedServices();
        assertNotNull(find(started, UpdateService.class, null));
        Intent weeklyTask = find(started, HostService.class, "data_type");
        assertNotNull(weeklyTask);
        assertEquals(2, weeklyTask.getIntExtra("data_type", -1));

        // The provider listens for UpdateService's refresh broadcast, as its manifest entry does.
        AppWidgetProvider provider = widgets.getAppWidgetProviderFor(widgetId);
        app.registerReceiver(provider, new IntentFilter(ACTION_REFRESH));

        // HostService runs task 2: nobody is set up yet, so the weekly data is the no-host notice,
        // handed to UpdateService.
        run(HostService.class, weeklyTask);
        Intent update = find(startedServices(), UpdateService.class, "data");
        assertNotNull(update);
        Bundle data = update.getBundleExtra("data");
        assertEquals(2, data.getInt("data_type"));
        WeeklyLuck weekly = (WeeklyLuck) data.getSerializable("data");
        assertEquals(999, weekly.iErrType);
        assertEquals(app.getString(R.string.error_no_host), weekly.sCause);

        // UpdateService broadcasts it to the widget providers, which draw it.
        run(UpdateService.class, update);
        idle();

        View widget = widgets.getViewFor(widgetId);
        TextView date = widget.findViewById(R.id.txt_date);
        // e.g. "2025/3/14　周五　二月十五": the date, the weekday, then the lunar day.
        LocalDate today = LocalDate.now();
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String expectedStart = today.getYear() + "/" + today.getMonthValue() + "/" + today.getDayOfMonth()
                + "　" + weekdays[today.getDayOfWeek().getValue() % 7] + "　";
        String shown = date.getText().toString();
        assertTrue(shown, shown.startsWith(expectedStart));
        assertTrue(shown, shown.length() > expectedStart.length());
        assertEquals(new WidgetContentBuilder(app).getDateSummary(), shown);

        TextView title = widget.findViewById(R.id.txt_ys);
        assertEquals(app.getString(R.string.widget_index), title.getText().toString());
        ImageView chart = widget.findViewById(R.id.img_week_ys);
        assertNotNull(chart.getDrawable());
    }

    @Test
    public void theHostsBirthdayPostsTheBirthdayNotification() throws Exception {
        // The host person as the app stores it: added through the people module (user database),
        // born on today's month and day.
        LocalDate today = LocalDate.now();
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        people.getPeopleList();
        PeopleInfo host = person("王-五", true);
        host.setYear(1992);
        host.setMonth(today.getMonthValue());
        host.setDay(today.getDayOfMonth());
        assertTrue(people.add(host));
        assertSame(host, people.getHost());

        // HostService's task 6 (the 4x2 widget saw the solar birthday) and a broadcast both reach
        // the notify module with this action.
        new NotifyBroadcastReceiver().onReceive(app, new Intent("Astro.notify.action.SOLAR_BIRTHDAY"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        waitUntil(() -> notifications.getNotification(100024) != null);
        Notification birthday = notifications.getNotification(100024);
        assertNotNull(birthday);
        assertEquals(app.getString(R.string.notify_birthday), String.valueOf(birthday.tickerText));

        View content = birthday.contentView.apply(app, new FrameLayout(app));
        TextView title = content.findViewById(R.id.tvTitle);
        TextView text = content.findViewById(R.id.tvText);
        assertEquals(app.getString(R.string.notify_birthday), title.getText().toString());
        assertEquals(app.getString(R.string.notify_birthday_solar, "王五"), text.getText().toString());
    }

    /**
     * The daily luck (TodayLuckNotification) is posted once a day, as HostDataRequest raises it
     * (the day's text kept under "today_luck", then the notify module's YUNSHI action): raised again
     * the same day it finds the day's record and posts nothing; on the next day by the app's clock
     * (the account's server time, which userinit sets) it posts again.
     */
    @Test
    public void theDailyLuckIsPostedOnceADay() {
        PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
        people.getPeopleList();
        assertTrue(people.add(person("王-五", true)));
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        PreferenceStore.getInstance().putString("today_luck", "宜静不宜动");
        ModuleProvider.getNotifyModule().showNotify(app, "Astro.notify.action.YUNSHI");
        waitUntil(() -> notifications.getNotification(100019) != null);
        Notification luck = notifications.getNotification(100019);
        assertNotNull(luck);
        assertEquals(app.getString(R.string.notify_yunshi), String.valueOf(luck.tickerText));
        app.getSystemService(NotificationManager.class).cancelAll();

        ModuleProvider.getNotifyModule().showNotify(app, "Astro.notify.action.YUNSHI");
        waitUntil(() -> logged("TodayLuckNotification already notified"));
        assertTrue(logged("TodayLuckNotification already notified"));
        assertNull(notifications.getNotification(100019));

        setServerTime(System.currentTimeMillis() + 24 * 3600 * 1000L);
        ModuleProvider.getNotifyModule().showNotify(app, "Astro.notify.action.YUNSHI");
        waitUntil(() -> notifications.getNotification(100019) != null);
        assertNotNull(notifications.getNotification(100019));
        // posted on the first day and on the next, not on the second call of the first
        assertEquals(2, logCount("showNotify: "));
    }

    private static boolean logged(String message) {
        return logCount(message) > 0;
    }

    /** How many of the notify handlers' log lines start so. */
    private static int logCount(String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaseNotify")) {
            if (item.msg.startsWith(start)) {
                count++;
            }
        }
        return count;
    }
}
