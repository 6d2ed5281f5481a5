/*
 * Renders the 4x1 hourly widget from a ScjxHours object that arrives in the update bundle.
 * updateWidget acts only when data_type is 1 and the payload is present. It picks the entry for
 * the current two-hour slot and writes the slot name plus its rating into the top line, and the
 * entry's details into four info lines, colouring favourable values. If the payload has no hour
 * list, its cause text fills every line. If the payload is not consumed, a fixed string fills them
 * instead. Each filled path pushes the views to all instances through AppWidgetManager, and
 * onUpdate starts the service and sends task 1.
 */
package com.Fendavel.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.Fendavel.Entity.ScjxHours;
import com.Fendavel.UI.R;
import com.Fendavel.UI.UIWelcome;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;

public class AstroWidgetProvider_scjx_4x1 extends WidgetBaseProvider {


    @Override
    protected synchronized void updateWidget(Context context, Bundle bundle) {
        if (bundle != null && bundle.getInt("data_type") == 1) {
            ScjxHours shours = (ScjxHours) bundle
                    .getSerializable("data");
            String packageName = this.context.getPackageName();
            views = new RemoteViews(packageName, R.layout.widget_scjx_4x1);
            Intent mIntent = new Intent(this.context, UIWelcome.class);
            mIntent.putExtra("from_widget", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent preIntent = PendingIntent.getActivity(this.context, 0,
                    mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.widgetLayout, preIntent);
            DateInfo currentDate1 = CalendarUtil.getCurrentDate();
            // Maps the hour to a slot as ceil(hour / 2): hour 0 gives 0, hours 1 and 2 give 1,
            // hour 22 gives 11, and hour 23 gives 12, which wraps to 0. Slot 0 therefore covers
            // hours 23 and 0.
            int index = (int) Math.ceil(currentDate1.hour / 2d);
            if (index >= 12) {
                index = 0;
            }

            // A null payload leaves the widget untouched.
            if (null != shours) {
                if (shours.vecScJx == null) {
                    // 无时辰数据时各栏均显示原因
                    String njt = shours.sCause;
                    views.setTextViewText(R.id.txt_festival, njt);
                    views.setTextColor(R.id.txt_festival,
                            Color.WHITE);

                    views.setTextViewText(R.id.tvTsInfo, njt);
                    views.setTextColor(R.id.tvTsInfo,
                            Color.WHITE);

                    views.setTextViewText(R.id.tvDlInfo, njt);
                    views.setTextColor(R.id.tvDlInfo,
                            Color.WHITE);

                    views.setTextViewText(R.id.tvRhInfo, njt);
                    views.setTextColor(R.id.tvRhInfo,
                            Color.WHITE);

                    // The special-info line gets the cause text but keeps its layout colour.
                    views.setTextViewText(R.id.tvTzInfo, njt);

                    AppWidgetManager manager = AppWidgetManager
                            .getInstance(this.context);
                    ComponentName name = new ComponentName(this.context,
                            AstroWidgetProvider_scjx_4x1.class);

                    // Updating by ComponentName pushes the same views to every placed instance of
                    // this provider.
                    manager.updateAppWidget(name, views);
                } else {
                    // The list is indexed by slot, so it needs at least 12 entries for slots 0 to
                    // 11.
                    ScjxHours.ScjxHourItem item = shours.vecScJx
                            .get(index);

                    String st = CalendarUtil.getCurrentTimeSlot(this.context);

                    if (shours.isConsumed()) {
                        st = st + item.sgood;

                        // The first three listed ratings colour the top line yi_read, the next
                        // three ji_blue, and any other rating white.
                        if (item.sgood.equals("大利") || item.sgood.equals("小利")
                                || item.sgood.equals("吉")) {
                            views.setTextColor(R.id.txt_festival, this.context
                                    .getResources().getColor(R.color.yi_read));
                        } else if (item.sgood.equals("不利")
                                || item.sgood.equals("不当")
                                || item.sgood.equals("凶")) {
                            views.setTextColor(R.id.txt_festival, this.context
                                    .getResources().getColor(R.color.ji_blue));
                        } else {
                            views.setTextColor(R.id.txt_festival, Color.WHITE);
                        }

                        // 时神，地盘，六亲都只显示一条信息
                        views.setTextViewText(R.id.tvTsInfo, item.stime);
                        views.setTextViewText(R.id.tvDlInfo, item.sdipang);
                        views.setTextViewText(R.id.tvRhInfo, item.sliuqin);

                        views.setTextViewText(R.id.tvTzInfo, item.sspec);

                        // Only the exact listed value turns the time line yi_read; anything else
                        // resets it to white, so an earlier colour never lingers.
                        if(item.stime.equals("生助")){
                            views.setTextColor(R.id.tvTsInfo, this.context
                                    .getResources().getColor(R.color.yi_read));
                        }else{
                            views.setTextColor(R.id.tvTsInfo,
                                    Color.WHITE);
                        }

                        if(item.sdipang.equals("生助")){
                            views.setTextColor(R.id.tvDlInfo, this.context
                                    .getResources().getColor(R.color.yi_read));
                        }else{
                            views.setTextColor(R.id.tvDlInfo,
                                    Color.WHITE);
                        }

                        // indexOf > 0 needs the character after the first position, so a value
                        // that starts with it stays white.
                        if((item.sliuqin.indexOf("吉")) > 0){
                            views.setTextColor(R.id.tvRhInfo, this.context
                                    .getResources().getColor(R.color.yi_read));
                        }else{
                            views.setTextColor(R.id.tvRhInfo,
                                    Color.WHITE);
                        }
                    } else {
                        // The not-consumed text replaces every detail line and follows the slot
                        // name in the top line.
                        String stemp = ComponentConfig.getAppContext().getString(
                                R.string.name_not_consumed);
                        st = st + stemp;
                        views.setTextColor(R.id.txt_festival, Color.WHITE);
                        views.setTextColor(R.id.tvTsInfo, Color.WHITE);
                        views.setTextColor(R.id.tvDlInfo, Color.WHITE);
                        views.setTextColor(R.id.tvRhInfo, Color.WHITE);
                        views.setTextViewText(R.id.tvTsInfo, stemp);
                        views.setTextViewText(R.id.tvDlInfo, stemp);
                        views.setTextViewText(R.id.tvRhInfo, stemp);
                        views.setTextViewText(R.id.tvTzInfo, stemp);
                    }

                    // Set after both branches, so the top line always starts with the current slot
                    // name.
                    views.setTextViewText(R.id.txt_festival, st);

                    AppWidgetManager manager = AppWidgetManager
                            .getInstance(this.context);
                    ComponentName name = new ComponentName(this.context,
                            AstroWidgetProvider_scjx_4x1.class);

                    manager.updateAppWidget(name, views);
                }

            }

        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("AstroWidgetProvider", "onDeleted 4x1");

        // Clears this widget's own cache directory when an instance is removed.
        WidgetCacheFiles.clearCacheDir(context, "WIDGET_SCJX_4X1");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d("AstroWidgetProvider", "onDisabled 4x1");
        // stopIfDisabled decides whether the shared service can stop, as other widget sizes may
        // still use it.
        UpdateService.stopIfDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("AstroWidgetProvider", "onEnabled 4x1");
        WidgetCacheFiles.createCacheMarker(context, "WIDGET_SCJX_4X1");
        UpdateService.start(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        Log.d("AstroWidgetProvider", "onUpdate");
        UpdateService.start(context);
        // This provider asks for task 1, while the 4x2 and 4x3 widgets send task 2.
        UpdateService.sendTaskToHost(context, 1);
    }

}
