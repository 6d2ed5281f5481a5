/*
 * Tests whether the system time-tick broadcast arrives about as often as the widget's alarm, so
 * the alarm can be turned off when it does. tryStartDetect starts a detection, onTimeTick and
 * checkAlarmTick count ticks and alarms in memory, and checkAlarmTick settles the result as OK or
 * failed. Only the settled status is written through WidgetConfigManager and read back in the
 * constructor. Once settled, canStartDetect refuses any new detection.
 */
package com.Fendavel.Widget;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class TimeTickDetector {
    private static final String KEY_ALARM_STATUS = "alarm_status";
    private static final int ALARM_STATUS_NONE = 0;
    private static final int ALARM_STATUS_START_DETECT = 1;
    private static final int ALARM_STATUS_AUTO_RESPONSE_OK = 2;
    private static final int ALARM_STATUS_AUTO_RESPONS_FAILT = 3;

    private int alarmStatus = 0;
    private int timeTickCount = 0;
    private int alarmCount = 0;
    private WidgetConfigManager configManager = WidgetConfigManager.getInstance();

    public TimeTickDetector() {
        alarmStatus = configManager.getInt(KEY_ALARM_STATUS);
    }

    /**
     * Reads the top task from getRunningTasks(1). The result is true when that task's top activity
     * is in another package, or is ProcessKeepActivity in this package; it is false when the
     * manager or task list is missing.
     */
    public static boolean isKeepAliveActivityOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isKeepAliveActivityOnTop = false;
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                isKeepAliveActivityOnTop = !topActivity.getPackageName().equals(context.getPackageName()) ||
                        topActivity.getPackageName().equals(context.getPackageName()) &&
                                topActivity.getClassName().equals(ProcessKeepActivity.class.getName());
            }
        }
        return isKeepAliveActivityOnTop;
    }

    private boolean canStartDetect() {
        return alarmStatus != ALARM_STATUS_AUTO_RESPONSE_OK
                && alarmStatus != ALARM_STATUS_AUTO_RESPONS_FAILT;
    }

    /**
     * Ticks count only while detecting, so ticks before detection starts or after the result is
     * settled are ignored.
     */
    void onTimeTick() {
        if (alarmStatus == ALARM_STATUS_START_DETECT) {
            timeTickCount++;
        }
    }

    /**
     * A true success starts detection only from the NONE state, resetting both counters; false
     * stops a running detection. The return is true only when detection actually starts.
     */
    boolean tryStartDetect(boolean success) {
        if (!canStartDetect()) {
            return false;
        }

        if (success) {
            if (alarmStatus == ALARM_STATUS_NONE) {
                alarmCount = 0;
                timeTickCount = 0;
                alarmStatus = ALARM_STATUS_START_DETECT;
                return true;
            }
        } else {
            stopDetect();
        }
        return false;
    }

    void stopDetect() {
        if (alarmStatus == ALARM_STATUS_START_DETECT) {
            Log.d("TimeTickDetector", "中止检测");
            alarmStatus = ALARM_STATUS_NONE;
            timeTickCount = 0;
            alarmCount = 0;
        }
    }

    boolean isAlarmNotClosed() {
        return alarmStatus != ALARM_STATUS_AUTO_RESPONSE_OK;
    }

    /**
     * 闹钟启动的时候, 比较 alarm 和 time tick的计数, 判断alarm 是否正常关闭
     *
     * @return 是否继续设置闹钟
     */
    boolean checkAlarmTick() {
        Log.d("TimeTickDetector", "闹钟计数" + alarmCount + "Time_tick计数" + timeTickCount);
        boolean continueSetAlarm = true;
        // Each call while detecting adds one alarm until alarmCount reaches 3, so the fourth call
        // after the start compares. Against 3 alarms, 2 to 4 ticks pass, stop the alarm and return
        // false; any other count keeps the alarm and records failure.
        if (alarmStatus == ALARM_STATUS_START_DETECT && alarmCount == 3) {
            if (Math.abs(alarmCount - timeTickCount) <= 1) {
                //连续的alarm可以被接受到, 不耽误闹钟 同时close 掉
                alarmStatus = ALARM_STATUS_AUTO_RESPONSE_OK;
                Log.d("TimeTickDetector", "TIME_TICK可以正常接收，关闭闹钟");
                configManager.setInt(KEY_ALARM_STATUS, alarmStatus);
                continueSetAlarm = false;
            } else {
                //不能被接受, 放弃实验alarm, 继续闹钟
                alarmStatus = ALARM_STATUS_AUTO_RESPONS_FAILT;
                Log.d("TimeTickDetector", "TIME_TICK异常，继续闹钟");
                configManager.setInt(KEY_ALARM_STATUS, alarmStatus);
            }
        } else {
            if (alarmStatus == ALARM_STATUS_START_DETECT) {
                alarmCount++;
            }
        }

        return continueSetAlarm;
    }
}
