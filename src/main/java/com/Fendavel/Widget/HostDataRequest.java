/*
 * Fetches the widget's data for the current host person and delivers each result, or an error
 * object, to UpdateService as a Bundle extra. requestWeeklyData and requestScjxHours tag a Bundle
 * with data_type 2 or 1 and run the fetch through TaskBuilder. Their success and error listeners
 * both hand the filled Bundle to sendToUpdateService. The weekly path also checks a TimedCache
 * keyed by the host's name, birthday and birth hour, may prefetch next week on Tuesdays at a
 * stored random hour, and notifies with today's explanation when today's level is 5 or 1. Date
 * choices go through getCorrectDate, which asks the account module for server time when none is
 * stored or the stored one is 24 hours old.
 */
package com.Fendavel.Widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.Fendavel.CustomClass.View.WeeklyLuckBarChart;
import com.Fendavel.Entity.DefaultData;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.ScjxHours;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.DataToastTip;
import com.Fendavel.net.request.TokenInvalidException;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util2.PreferenceStore;
import com.ralrazo.CommData.DateInfo;

public class HostDataRequest {
    private Context context;
    private PreferenceStore settings;
    private TimedCache<WeeklyLuck> luckCache;

    /**
     * The application context is kept instead of the caller's, so this object does not hold on to
     * whatever component created it.
     */
    HostDataRequest(Context context) {
        this.context = context.getApplicationContext();
        settings = PreferenceStore.getInstance();
        luckCache = new TimedCache<>();
    }

    /**
     * Every result path ends here: the Bundle goes in the "data" extra, and its data_type entry (1
     * hourly, 2 weekly) is what tells the two payloads apart.
     */
    private void sendToUpdateService(final Bundle data) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("data", data);
        context.startService(intent);
    }

    private void refreshWeeklyLuck(final PeopleInfo host, final DateInfo correctCurDate) {
        // Next week's data is requested only on a Tuesday during the stored refresh hour, with the
        // date seven days ahead passed to getData.
        if (isLuckHourNow(correctCurDate)) {
            final DateInfo nextWeekDate = CalendarUtil.addDays(7, correctCurDate);
            TaskBuilder.ofType(WeeklyLuck.class)
                    .setWork(new Work() {
                        public WeeklyLuck fetchLuck() {
                            return ModuleProvider.getDataModule().getData(WeeklyLuck.class, host, nextWeekDate);
                        }

                        @Override
                        public Object call() {
                            return fetchLuck();
                        }
                    })
                    .addSuccessListener(new ResultListener<WeeklyLuck>() {
                        @Override
                        public void onSuccess(WeeklyLuck weeklyRuncl) {
                        }
                    })
                    .addErrorListener(new ErrorListener() {
                        @Override
                        public void onError(Throwable throwable) {
                        }
                    })
                    .execute();
        }
    }

    /**
     * Finds today's entry in vecJxValue and loads the daily explanation when its level is 5 or 1;
     * a null object or null list returns at once.
     */
    private void checkTodayLuck(WeeklyLuck weeklyLuck) {
        if (weeklyLuck == null
                || weeklyLuck.vecJxValue == null) {
            return;
        }
        int nCount = weeklyLuck.vecJxValue.size();
        String str = context.getString(R.string.widget_week);
        DateInfo correctDate = CalendarUtil.getCurrentDate();
        String week = CalendarUtil.getWeekName(correctDate, "");
        // The comma-separated names from widget_week have today's week name replaced by the today
        // string, so the position of that string is today's index. For example, if today's name is
        // the third entry, vecJxValue.get(2) is read. This relies on the resource listing days in
        // the same order as vecJxValue.
        str = str.replace(week, context.getString(R.string.today));
        String[] strWeekName = str.split(",");
        for (int i = 0; i < nCount; i++) {
            String weekName = strWeekName[i];
            if (weekName.equals(context.getString(R.string.today))) {
                int iLuckLevel = weeklyLuck.vecJxValue.get(i).iFlowMingGValue;
                // The raw iFlowMingGValue is turned into a level by WeeklyLuckBarChart.toLevel
                // before the 5 or 1 test.
                iLuckLevel = WeeklyLuckBarChart.toLevel(iLuckLevel);
                if (iLuckLevel == 5 || iLuckLevel == 1) {
                    loadTodayExplain();
                }
                // The loop stops at the first match, so one call makes at most one explanation
                // request.
                break;
            }
        }
    }

    /**
     * The text is stored under today_luck before showNotify runs, so it is already saved when the
     * notification is shown.
     */
    private void publishTodayLuck(String text) {
        settings.putString("today_luck", text);
        ModuleProvider.getNotifyModule().showNotify(context, "Astro.notify.action.YUNSHI");
    }

    private boolean isLuckHourNow(DateInfo correctCurDate) {
        if (CalendarUtil.isTuesday(correctCurDate)) {
            int refreshHour = getRefreshHour();
            // -1 means the refresh hour was only just created in this call, so that first Tuesday
            // check cannot match.
            if (refreshHour != -1) {
                if (refreshHour == correctCurDate.hour) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * With no host the warning text is published at once. Otherwise the explanation for
     * getCorrectDate's day is fetched and published, and a failed fetch publishes the same
     * warning, so a notification is shown in all three cases.
     */
    private void loadTodayExplain() {
        final PeopleInfo host = ModuleProvider.getPeopleInfoModule().getHost();

        if (null == host) {
            publishTodayLuck(context.getString(R.string.txt_warning_ys));
            return;
        }

        TaskBuilder.ofType(TitleExpForDay.class)
                .setWork(new Work() {
                    public TitleExpForDay fetchExplain() {
                        final DateInfo info = getCorrectDate();
                        return ModuleProvider.getDataModule().getData(TitleExpForDay.class, host, info);
                    }

                    @Override
                    public Object call() {
                        return fetchExplain();
                    }
                })
                .addSuccessListener(new ResultListener<TitleExpForDay>() {
                    @Override
                    public void onSuccess(TitleExpForDay titleExpForDay) {
                        publishTodayLuck(titleExpForDay.sExplain);
                    }
                })
                .addErrorListener(new ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        publishTodayLuck(context.getString(R.string.txt_warning_ys));
                    }
                })
                .execute();
    }

    /**
     * Returns the local current date unless a new server date is fetched in this call. A stored
     * SERVER_DATE of 0 means none was saved. A pair saved 86400000 ms (24 hours) or more ago is
     * refreshed, while one saved 10 hours ago yields the local date. An exception from the
     * preference reads also falls back to the local date.
     */
    private DateInfo getCorrectDate() {
        DateInfo info = CalendarUtil.getCurrentDate();
        try {
            long savedServerDate = settings.getLong("SERVER_DATE");
            long savedLocaDate = System.currentTimeMillis();
            if (savedServerDate == 0) {
                CommonUtils.logDebug("no saved date");
                return fetchServerDate();
            }
            long savedLocalDate = settings.getLong("LOCAL_DATE_WHEN_SAVING_SERVER_DATE");
            long elapsedTime = savedLocaDate - savedLocalDate;
            if (elapsedTime >= 86400000L) {
                return fetchServerDate();
            } else {
                return info;
            }
        } catch (Exception e) {
            return info;
        }
    }

    /**
     * A -1 from calculateServerTime means failure: the local date is returned and nothing is
     * stored, so the next getCorrectDate call tries again. On success the server time and the
     * local time of this moment are stored together so getCorrectDate can measure the pair's age.
     */
    private DateInfo fetchServerDate() {
        DateInfo defaultDate = CalendarUtil.getCurrentDate();
        long correctDate = ModuleProvider.getAccountModule().getCurrentLogin().calculateServerTime();
        long savedLocalDate = System.currentTimeMillis();
        if (correctDate == -1) {
            CommonUtils.logDebug("get server date fail");
            return defaultDate;
        }

        settings.putLong("SERVER_DATE", correctDate);
        settings.putLong("LOCAL_DATE_WHEN_SAVING_SERVER_DATE", savedLocalDate);
        return new DateInfo(correctDate);
    }

    /**
     * 0 marks an unset hour. The first call stores randomInt(12) + 1 but returns -1 for that call;
     * later calls return the stored hour.
     */
    private int getRefreshHour() {
        int hour = settings.getInt("WEEKLY_LUCK_REFRESH");
        if (hour == 0) {
            hour = CommonUtils.randomInt(12) + 1;
            settings.putInt("WEEKLY_LUCK_REFRESH", hour);
            hour = -1;
        }

        return hour;
    }

    /**
     * Checks run in this order: the memory cache, even before the host check (a null host gives
     * key ""), then a missing host or date, each sending an error object with iErrType 999. The
     * fetch runs only when local and server dates share a week start; otherwise nothing is sent.
     */
    public void requestWeeklyData() {
        Log.d("HostDataRequest", "获取周数据");
        final Bundle data = new Bundle();
        final WeeklyLuck errorData = new WeeklyLuck();
        final PeopleInfo host = ModuleProvider.getPeopleInfoModule().getHost();
        data.putSerializable("host", host);
        data.putInt("data_type", 2);
        final DateInfo correctDate = getCorrectDate();
        data.putSerializable("correct_date", correctDate);

        final String key = host == null ? "" : host.getPersonName() + "|" + host.getBirthDay() + "|" + host.getBirthHour();
        if (luckCache.isFresh(key)) {
            Log.d("HostDataRequest", "使用内存缓存");
            data.putSerializable("data", luckCache.getValue());
            sendToUpdateService(data);
            return;
        }

        if (null == host) {
            errorData.iErrType = 999;
            errorData.sCause = context.getString(R.string.error_no_host);

            data.putSerializable("data", errorData);
            sendToUpdateService(data);
            return;
        }

        final DateInfo defaultCurDate = CalendarUtil.getCurrentDate();
        // monday, the local week start, is both the date requested and, compared with the server
        // date's week start, the gate for the fetch.
        final DateInfo monday = CalendarUtil.getWeekStart(defaultCurDate);

        if (null == correctDate) {
            errorData.iErrType = 999;
            errorData.sCause = context.getString(R.string.error_get_server_date);

            data.putSerializable("data", errorData);
            sendToUpdateService(data);
            return;
        }

        final DateInfo serverMonday = CalendarUtil.getWeekStart(correctDate);

        // 仅当本地日期与服务器日期处于同一周时才请求数据
        if (CalendarUtil.isSameDate(monday, serverMonday)) {
            Log.d("HostDataRequest", "开启线程获取数据");
            // The cache is marked before the task starts, then set to the result on success or to
            // null on error.
            luckCache.markUpdated();
            TaskBuilder.ofType(WeeklyLuck.class)
                    .setWork(new Work() {
                        public WeeklyLuck fetchLuck() {
                            return ModuleProvider.getDataModule().getData(WeeklyLuck.class, host, monday);
                        }

                        @Override
                        public Object call() {
                            return fetchLuck();
                        }
                    })
                    .addSuccessListener(new ResultListener<WeeklyLuck>() {
                        @Override
                        public void onSuccess(WeeklyLuck weeklyRuncl) {
                            // On success the order is: a possible prefetch of next week (using the
                            // local date, not the server one), delivery of the data, today's level
                            // check for a notification, then caching.
                            refreshWeeklyLuck(host, defaultCurDate);
                            data.putSerializable("data", weeklyRuncl);
                            sendToUpdateService(data);
                            checkTodayLuck(weeklyRuncl);
                            luckCache.setValue(weeklyRuncl);
                        }
                    })
                    .addErrorListener(new ErrorListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            errorData.iErrType = 999;
                            // DataToastTip gets the login-for-details text, TokenInvalidException
                            // the invalid-token text, and any other failure the generic one.
                            if (throwable instanceof DataToastTip) {
                                errorData.sCause = context.getString(R.string.astro_common_login_for_detail);
                            } else if (throwable instanceof TokenInvalidException) {
                                errorData.sCause = context.getString(R.string.astro_login_invalid_token);
                            } else {
                                errorData.sCause = context.getString(R.string.error_get_data_fail);
                            }
                            data.putSerializable("data", errorData);
                            sendToUpdateService(data);
                            luckCache.setValue(null);
                        }
                    })
                    .execute();
        }
    }

    /**
     * With no host, a default ScjxHours parsed from DefaultData.hourlyAlmanac is sent with the
     * no-host cause. If parsing gives null, an empty object with the no-data cause is sent
     * instead.
     */
    public void requestScjxHours() {
        final Bundle data = new Bundle();
        data.putInt("data_type", 1);
        final PeopleInfo host = ModuleProvider.getPeopleInfoModule().getHost();
        if (null == host) {
            ModuleProvider.getLanguageModule();
            ScjxHours defaultData = JsonUtils.fromJson(ScjxHours.class, DefaultData.hourlyAlmanac);
            if (null != defaultData) {
                defaultData.sCause = context.getString(R.string.error_no_host);
            } else {
                defaultData = new ScjxHours();
                defaultData.sCause = context.getString(R.string.error_no_data);
            }

            data.putSerializable("data", defaultData);
            sendToUpdateService(data);
            return;
        }

        final DateInfo info = CalendarUtil.getCurrentDate();
        final DateInfo targetDate;
        // 23点以后取次日的数据
        if (info.hour == 23 && info.minute > 0) {
            // Only times after 23:00 move to the next day: 23:15 requests tomorrow, while 23:00
            // exactly and 22:59 request today.
            targetDate = CalendarUtil.addDays(1, info);
        } else {
            targetDate = info;
        }

        TaskBuilder.ofType(ScjxHours.class)
                .setWork(new Work() {
                    public ScjxHours fetchHours() {
                        return ModuleProvider.getDataModule().getData(ScjxHours.class, host, targetDate);
                    }

                    @Override
                    public Object call() {
                        return fetchHours();
                    }
                })
                .addSuccessListener(new ResultListener<ScjxHours>() {
                    @Override
                    public void onSuccess(ScjxHours scjxHours) {
                        data.putSerializable("data", scjxHours);
                        sendToUpdateService(data);
                    }
                })
                .addErrorListener(new ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        // The error object carries only the cause: DataToastTip gets the
                        // login-for-details text, every other failure the no-data text.
                        ScjxHours errorData = new ScjxHours();
                        if (throwable instanceof DataToastTip) {
                            errorData.sCause = context.getString(R.string.astro_common_login_for_detail);
                        } else {
                            errorData.sCause = context.getString(R.string.error_no_data);
                        }
                        data.putSerializable("data", errorData);
                        sendToUpdateService(data);
                    }
                })
                .execute();
    }

}
