/*
 * Renders the weekly-luck widget from a data bundle: a bar-chart bitmap built from the WeeklyLuck
 * entry, today's date and lunar texts, the yi, ji and chong texts, and a tap action, then pushes
 * the shared views to the widget. WidgetBaseProvider.onReceive stores the context and calls
 * updateWidget for refresh broadcasts, whose bundle UpdateService forwards. Subclasses supply
 * bindHostData, which receives the host, the chart's value for today and the bundle's
 * correct_date.
 */
package com.Fendavel.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.Fendavel.CustomClass.View.WeeklyLuckBarChart;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.UI.R;
import com.Fendavel.UI.UIWelcome;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;

public abstract class AstroWidgetProvider_weekly extends WidgetBaseProvider {

    protected WidgetContentBuilder contentBuilder;

    @Override
    protected synchronized void updateWidget(Context context, Bundle data) {
        // A null bundle leaves the widget unchanged, and only data_type 2 is drawn; any other type
        // falls through with no update at all.
        if (data == null) {
            return;
        }
        int typeid = data.getInt("data_type");
        if (typeid == 2) {    //周运势数据
            WeeklyLuck weeklyLuck = (WeeklyLuck) data.getSerializable("data");
            PeopleInfo host = (PeopleInfo) data.getSerializable("host");
            contentBuilder = new WidgetContentBuilder(context);
            WeeklyLuckBarChart weeklyYsChart = new WeeklyLuckBarChart(this.context);
            // Solid bars are used when no host is given or the host is male; otherwise the chart
            // keeps its other bar style.
            weeklyYsChart.setUseSolidBars(host == null || host.isMale());
            Bitmap bmp = weeklyYsChart.createChart(weeklyLuck);
            bindHostData(host, weeklyYsChart.getTodayValue(), (DateInfo) data.getSerializable("correct_date"));
            DateInfo today = CalendarUtil.getCurrentDate();
            String festival = contentBuilder.formatDateText(today);
            String jieqi = contentBuilder.getLunarText(today);
            views.setTextViewText(R.id.txt_festival, festival);
            views.setTextViewText(R.id.txt_jieqi, jieqi);
            if (jieqi.contains(this.context.getString(R.string.widget_ju))) {
                views.setInt(R.id.txt_jieqi, "setTextColor", Color.WHITE);
            } else {
                views.setInt(R.id.txt_jieqi, "setTextColor", Color.GREEN);
            }
            // The returned array is read as at least three entries (index 0 yi, 1 ji, 2 chong); a
            // shorter array would throw here.
            String[] txt = contentBuilder.getYiJi();
            views.setTextViewText(R.id.txt_yi, txt[0]);
            views.setTextViewText(R.id.txt_ji, txt[1]);
            views.setTextViewText(R.id.txt_chong, txt[2]);
            if (bmp != null) {
                views.setImageViewBitmap(R.id.img_week_ys, bmp);
            }
            // Error type 999 together with the astro_login_invalid_token cause makes a tap on the
            // chart start HostService with data_type 3, which HostService.handleTask turns into
            // the login screen. Any other state, including a null WeeklyLuck, opens UIWelcome
            // instead.
            if (weeklyLuck != null && (weeklyLuck.iErrType == 999 &&
                    weeklyLuck.sCause.equals(this.context.getString(R.string.astro_login_invalid_token)))) {
                Intent intent = new Intent(this.context, HostService.class);
                intent.putExtra("data_type", 3);    //重新登录
                PendingIntent pIntent = PendingIntent.getService(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.img_week_ys, pIntent);
            } else {
                Intent intent = new Intent(this.context, UIWelcome.class);
                PendingIntent pIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.img_week_ys, pIntent);
            }
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
            // Using getClass() targets the concrete subclass, so every placed instance of that
            // widget receives the same views.
            ComponentName thisWidget = new ComponentName(this.context, this.getClass());
            appWidgetManager.updateAppWidget(thisWidget, views);
        }
    }

    protected abstract void bindHostData(PeopleInfo host, int todayScore, DateInfo correctTime);

}
