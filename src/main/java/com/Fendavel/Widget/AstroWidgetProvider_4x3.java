/*
 * Fills the 4x3 home-screen widget, which follows the 4x2 pattern with a drawn clock in place of
 * the stars and next-hour block. bindHostData builds a fresh RemoteViews on each call with a
 * tap-to-open intent, a gender-specific clock bitmap from the content builder, the current hour
 * luck, a name caption, a two-line date, the "now" label in the chosen script and the gender
 * backgrounds. Lifecycle callbacks manage the "WIDGET_4X3" cache marker and UpdateService the same
 * way the 4x2 provider does.
 */
package com.Fendavel.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.UIWelcome;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;

public class AstroWidgetProvider_4x3 extends AstroWidgetProvider_weekly {

    @Override
    protected void bindHostData(PeopleInfo info, int index, DateInfo dateInfo) {

        String packageName = context.getPackageName();
        views = new RemoteViews(packageName, R.layout.widget_4x3);

        Intent mIntent = new Intent(context, UIWelcome.class);
        mIntent.putExtra("from_widget", true);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 2 keeps this PendingIntent apart from the other sizes' otherwise-equal
        // intents.
        PendingIntent preIntent = PendingIntent.getActivity(context, 2, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.frame_widget, preIntent);

        // A null person draws the male clock. A null bitmap leaves the clock image as it was in
        // the layout.
        Bitmap bitmap = contentBuilder.buildWidgetBitmap(null==info?true:info.isMale());

        if(null != bitmap){

            views.setImageViewBitmap(R.id.img_clock, bitmap);

        }
        String state = "";

        // Only the current state [0] and current time [1] are read; this layout has no next-hour
        // fields.
        String[] stemp = contentBuilder.getHourLuck();
        if(null != stemp){
            state = stemp[0];
            String ntime = stemp[1];
            String[] nowTime = splitHour(ntime);

            setHourBackground(R.id.txt_current_state,R.id.layout_now_state,state,views);
            views.setTextViewText(R.id.txt_current_time,nowTime[0]);
            views.setTextViewText(R.id.txt_current_time_second,nowTime[1]);
            views.setTextViewText(R.id.txt_current_state, state);

            String shichen = CalendarUtil.getCurrentTimeSlot(context);

            views.setTextViewText(R.id.txt_time_shicheng, shichen);
        }

        String name = "";
        if (null != info) {
            name = info.getSimpleName();
        }
        // With a name the caption reads as the person's index; without one it shows the bare index
        // label.
        if (!TextUtils.isEmpty(name)) {
            views.setTextViewText(R.id.txt_ys,name + context.getResources().getString(
                    R.string.widget_de) +context.getString(R.string.widget_index));
        } else {
            views.setTextViewText(R.id.txt_ys, context.getString(R.string.widget_index));
        }
        // loadDay runs only when this size has cached files.
        if(WidgetCacheFiles.hasCachedFiles(context, "WIDGET_4X3")){
            loadDay("WIDGET4X3");
        }

        // Parts [0] and [1] join with a space on the main date line, and part [2] goes on the
        // second date line.
        String[] date = contentBuilder.getDateParts();
        views.setTextViewText(R.id.txt_date, date[0] + " " + date[1]);
        views.setTextViewText(R.id.txt_old_date, date[2]);

        if(ModuleProvider.getLanguageModule().isTraditional()){
            views.setTextViewText(R.id.tvNow, context.getString(R.string.widget_time_now_ft));
        }else{
            views.setTextViewText(R.id.tvNow, context.getString(R.string.widget_time_now));
        }

        // The widget and clock backgrounds switch together, and a null person counts as male.
        if (null != info && !info.isMale()) {

            views.setInt(R.id.widgetLayout, "setBackgroundResource",
                    R.drawable.bg_4x3_female);
            views.setInt(R.id.img_clock, "setBackgroundResource",
                    R.drawable.clock_bg_female);
        } else {
            views.setInt(R.id.widgetLayout, "setBackgroundResource",
                    R.drawable.bg_4x3_male);
            views.setInt(R.id.img_clock, "setBackgroundResource",
                    R.drawable.clock_bg_male);
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("AstroWidgetProvider", "onDeleted 4x3");

        WidgetCacheFiles.clearCacheDir(context, "WIDGET_4X3");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d("AstroWidgetProvider", "onDisabled 4x3");
        UpdateService.stopIfDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("AstroWidgetProvider", "onEnabled 4x3");
        WidgetCacheFiles.createCacheMarker(context, "WIDGET_4X3");
        UpdateService.start(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        Log.d("AstroWidgetProvider", "onUpdate");
        UpdateService.start(context);
        // Does not call super; the service redraws after task 2.
        UpdateService.sendTaskToHost(context, 2);
    }

}
