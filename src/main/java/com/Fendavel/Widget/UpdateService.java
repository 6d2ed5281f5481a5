/*
 * Keeps widget data current from one long-lived service. A receiver registered in onCreate turns
 * screen, time-tick, clock-change and app-defined broadcasts into task numbers sent to
 * HostService, and a chain of exact alarms fires on each whole minute while detection is on. The
 * static serviceStarted flag guards start and stop, so the service runs only while a widget cache
 * exists, and onDestroy starts it again in that case. Start intents carrying a data bundle are
 * rebroadcast as widget refreshes, which WidgetBaseProvider hands to updateWidget.
 */
package com.Fendavel.Widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.util.CommonUtils;

import java.util.Calendar;

public class UpdateService extends Service {

    /**
     * Static across instances: start sets it, stop and onDestroy clear it, and startIfEnabled and
     * stopIfDisabled read it.
     */
    private static boolean serviceStarted = false;

    /**
     * Whether the minute alarm chain may continue; scheduleAlarm does nothing while it is false.
     */
    private boolean detecting = true;
    private TimeTickDetector monitor;

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            handleAction(context, action);
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // The time is matched on each broadcast, so the 22:00 reminder (task 4) and the 08:00
            // reminder (task 5) depend on a tick or alarm landing in that minute.
            if (hour == 22 && minute == 0) {
                sendTaskToHost(UpdateService.this, 4);
            }
            if (hour == 8 && minute == 0) {
                sendTaskToHost(UpdateService.this, 5);
            }
            if (action.equals("com.Fendavel.app_background")) {    //应用程序是否处于后台
                boolean isBackground = intent.getBooleanExtra("isBackground", true);
                // Detection needs both the app in the background and the alarm not closed by the
                // detector.
                detecting = isBackground && monitor.isAlarmNotClosed();
                if (!onBackgroundChanged(isBackground)) {
                    scheduleAlarm(UpdateService.this);
                }
            }
            // The alarm's own broadcast schedules the next alarm, forming the per-minute chain.
            if (action.equals("com.Fendavel.schedule.task")){
                scheduleAlarm(context);
            }
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                monitor.onTimeTick();
            }
            //零点或者手动调时间后更新所有数据, 否则只更新星座运势
            boolean updateWeekly = action.equals(Intent.ACTION_TIME_CHANGED) ||
                    action.equals(Intent.ACTION_DATE_CHANGED) ||
                    action.equals("ACTION_HOST_CHANGED") ||
                    action.equals(Intent.ACTION_TIMEZONE_CHANGED);
            // Besides explicit clock, date, zone or host changes, a broadcast landing exactly on
            // 00:00:00 also counts; every other broadcast requests only the weekly data (task 2).
            if (!updateWeekly) {
                updateWeekly = hour == 0 && minute == 0 && (calendar.get(Calendar.SECOND) == 0);
            }
            if (!updateWeekly) {
                sendTaskToHost(UpdateService.this, 2);
            } else {
                startHostTasks();       //更新所有数据
            }
        }
    };

    /**
     * Task 1 triggers requestScjxHours and task 2 triggers requestWeeklyData in HostService.
     */
    private void startHostTasks() {
        sendTaskToHost(this, 1);
        sendTaskToHost(this, 2);
    }

    public static void start(Context context) {
        CommonUtils.logDebug(" updateservice startService");
        Intent i = new Intent(context, UpdateService.class);
        serviceStarted = true;
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(i);
    }

    public static void sendTaskToHost(Context context, int taskId) {
        Intent intent = new Intent(context, HostService.class);
        intent.putExtra("data_type", taskId);
        context.startService(intent);
    }

    private void handleAction(Context context, String action) {
        // Screen off halts detection and launches the one-pixel ProcessKeepActivity. Screen on
        // recomputes detection, requests weekly data and broadcasts the finish action that closes
        // that activity.
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            detecting = false;
            monitor.stopDetect();
            Log.d("UpdateService", "屏幕关闭了,启动进程保护");
            Intent intent = new Intent(context, ProcessKeepActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            detecting = monitor.isAlarmNotClosed();
            if (!onBackgroundChanged(TimeTickDetector.isKeepAliveActivityOnTop(UpdateService.this))) {
                scheduleAlarm(UpdateService.this);
            }
            Log.d("UpdateService", "屏幕开启了，关闭进程保护");
            sendTaskToHost(UpdateService.this, 2);
            context.sendBroadcast(new Intent("com.Fendavel.action.finish.activity"));   //关闭用以维持进程的Activity
        }
    }

    public static void sendBackgroundState(Context context, boolean isBackground) {
        Intent intent = new Intent("com.Fendavel.app_background");
        intent.putExtra("isBackground", isBackground);
        context.sendBroadcast(intent);
    }

    //值为true表示应用处于后台,值为false表示应用处于前台
    private boolean onBackgroundChanged(boolean isBackground) {
        // Returns whether the detector started. When it did, the alarm is scheduled here, so
        // callers schedule it themselves only on false.
        boolean started = monitor.tryStartDetect(isBackground);
        if (started) {
            detecting = true;
            Log.d("UpdateService", "开始检测");
            scheduleAlarm(UpdateService.this);
        }
        return started;
    }

    static void stop(Context context) {
        Intent i = new Intent(context, UpdateService.class);
        serviceStarted = false;
        context.stopService(i);
    }

    /** Starts the service when a widget is placed (the older version's start screen calls it). */
    public static void init(Context context) {
        startIfEnabled(context);
    }

    static void startIfEnabled(Context context) {
        if (WidgetCacheFiles.hasWidgetCache(context) && !serviceStarted) {
            start(context);
        }
    }

    static void stopIfDisabled(Context context) {
        if (!WidgetCacheFiles.hasWidgetCache(context) && serviceStarted) {
            stop(context);
        }
    }

    public static void notifyHostChanged(Context context) {
        Intent intent = new Intent();
        intent.setAction("ACTION_HOST_CHANGED");
        context.sendBroadcast(intent);
    }

    public void scheduleAlarm(Context context) {
        if (detecting) {
            // detecting is refreshed from checkAlarmTick before scheduling. This call still sets
            // one alarm, but the next call can end the chain.
            detecting = monitor.checkAlarmTick();
            AlarmManager mgr = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            if (mgr == null) {
                return;
            }
            Intent intent = new Intent("com.Fendavel.schedule.task");
            Calendar calendar = Calendar.getInstance();
            int second = calendar.get(Calendar.SECOND);
            final long INTERVAL_IN_SECONDS = 60;
            // Aims at the next whole minute. At 10:15:42.300 the delta is 60 - 42 = 18 s, and the
            // alarm time is now + 18000 - 300 ms, which is 10:16:00.000.
            int deltaSeconds = (int)INTERVAL_IN_SECONDS - second;
            long nextAlarm = System.currentTimeMillis() + deltaSeconds * 1000 - calendar.get(Calendar.MILLISECOND);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new alarm
            // replaces the pending one instead of adding another.
            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // From API 19 a plain set may be deferred and batched, so setExact keeps the alarm on
            // the minute boundary.
            if (Build.VERSION.SDK_INT >= 19) {
                mgr.setExact(AlarmManager.RTC_WAKEUP, nextAlarm, pIntent);
            } else {
                mgr.set(AlarmManager.RTC_WAKEUP, nextAlarm, pIntent);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        CommonUtils.logDebug("finalize");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // 初始化
    @Override
    public void onCreate() {
        CommonUtils.logDebug(" updateservice onCreate");

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_TIME_TICK);
        screenFilter.addAction(Intent.ACTION_TIME_CHANGED);
        screenFilter.addAction(Intent.ACTION_DATE_CHANGED);
        screenFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction("com.Fendavel.schedule.task");
        screenFilter.addAction("ACTION_HOST_CHANGED");
        screenFilter.addAction("com.Fendavel.app_background");
        registerReceiver(actionReceiver, screenFilter);
        ComponentConfig.init(this, true);

        monitor = new TimeTickDetector();
        // Detection state is set before the initial background check, and a full fetch of tasks 1
        // and 2 runs on every creation.
        detecting = monitor.isAlarmNotClosed();
        onBackgroundChanged(TimeTickDetector.isKeepAliveActivityOnTop(this));

        startHostTasks();
    }

    @Override
    public void onDestroy() {
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        CommonUtils.logDebug("UpdateService onDestroy");
        // Clearing the flag first lets startIfEnabled start a fresh instance while a widget cache
        // still exists.
        serviceStarted = false;
        detecting = false;
        if (WidgetCacheFiles.hasWidgetCache(this)) {
            UpdateService.startIfEnabled(this);
        }
    }

    /**
     * 接收启动服务时传入的数据, 并发送更新广播.
     * @param intent
     *          bundle 数据，更新界面，服务调启动时传过来的数据
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a START_STICKY restart after the process was killed, so both
        // fetch tasks run instead of a refresh.
        if (intent != null) {
            Intent refreshIntent = new Intent();
            refreshIntent.setAction("com.Fendavel.appwidget.refresh");
            refreshIntent.putExtra("data", intent.getBundleExtra("data"));
            sendBroadcast(refreshIntent);
        } else {
            startHostTasks();
        }
        return START_STICKY;
    }
}
