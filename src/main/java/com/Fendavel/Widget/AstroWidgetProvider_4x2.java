/*
 * Fills the 4x2 home-screen widget from the shared content builder and the given person, date and
 * star index. bindHostData builds a fresh RemoteViews on each call and fills it with a tap-to-open
 * intent, the current and next hour luck, the date summary, language-specific labels, a gender
 * background, five stars and the person's name. It also compares the person's solar and lunar
 * month-day with the shown date and sends tasks 6 and 7 to UpdateService on a match. Lifecycle
 * callbacks create or clear the "WIDGET_4X2" cache marker and start or stop the service; onUpdate
 * starts it and sends task 2.
 */
package com.Fendavel.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.UIWelcome;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;

public class AstroWidgetProvider_4x2 extends AstroWidgetProvider_weekly {

    @Override
    protected void bindHostData(PeopleInfo info, int index, DateInfo dateInfo) {

        views = new RemoteViews(context.getPackageName(), R.layout.widget);
        Intent mIntent = new Intent(context, UIWelcome.class);
        mIntent.putExtra("from_widget", true);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 1 differs from the 4x3 (2) and 4x1 (0) widgets. Their intents are otherwise
        // equal, so with FLAG_UPDATE_CURRENT a shared code would make them one PendingIntent.
        PendingIntent preIntent = PendingIntent.getActivity(context, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widgetLayout,
                preIntent);

        // The array is read as [0] current state, [1] current time, [2] next state, [3] next time.
        // A null array skips this whole block and leaves these views unset.
        String[] stemp = contentBuilder.getHourLuck();
        if(null != stemp){
            String ostate = stemp[0];
            String ntime = stemp[1];
            String nstate = stemp[2];
            String otime = stemp[3];
            // The first two elements of each split go into the paired main and "second" time
            // views.
            String[] nowTime = splitHour(ntime);
            String[] nextTime = splitHour(otime);

            setHourBackground(R.id.txt_current_state,R.id.layout_now_state,ostate,views);
            setHourBackground(R.id.txt_next_state, R.id.layout_next_state, nstate,views);

            String shichen = CalendarUtil.getCurrentTimeSlot(context);

            views.setTextViewText(R.id.txt_time_shicheng, shichen);

            views.setTextViewText(R.id.txt_current_time,nowTime[0]);
            views.setTextViewText(R.id.txt_current_time_second,nowTime[1]);
            views.setTextViewText(R.id.txt_current_state, ostate);

            views.setTextViewText(R.id.txt_next_state, nstate);
            views.setTextViewText(R.id.txt_next_time, nextTime[0]);
            views.setTextViewText(R.id.txt_next_time_second, nextTime[1]);

        }


        // loadDay runs only when this widget size has cached files.
        if(WidgetCacheFiles.hasCachedFiles(context, "WIDGET_4X2")){
            loadDay("WIDGET4X2");
        }
        String date = contentBuilder.getDateSummary();
        views.setTextViewText(R.id.txt_date, date);

        if(ModuleProvider.getLanguageModule().isTraditional()){
            views.setTextViewText(R.id.txt_synthesize, context.getString(R.string.widget_total_ft));
            views.setTextViewText(R.id.tvNow, context.getString(R.string.widget_time_now_ft));
            views.setTextViewText(R.id.tvNext, context.getString(R.string.widget_time_next_ft));
            views.setTextViewText(R.id.txt_next_shicheng, context.getString(R.string.widget_time_ft));
        }else{
            views.setTextViewText(R.id.txt_synthesize, context.getString(R.string.widget_total));
            views.setTextViewText(R.id.tvNow, context.getString(R.string.widget_time_now));
            views.setTextViewText(R.id.tvNext, context.getString(R.string.widget_time_next));
            views.setTextViewText(R.id.txt_next_shicheng, context.getString(R.string.widget_time));
        }


        // A null person falls back to the male background.
        if (null != info && !info.isMale()) {
            views.setInt(R.id.widgetLayout, "setBackgroundResource",
                    R.drawable.bg_4x2_female);
        } else {
            views.setInt(R.id.widgetLayout, "setBackgroundResource",
                    R.drawable.bg_4x2_male);
        }

        int[] stars = { R.id.img_star1, R.id.img_star2, R.id.img_star3,
                R.id.img_star4, R.id.img_star5 };
        // Lights the first index stars and dims the rest: index 3 lights stars 1 to 3 and dims 4
        // and 5; 0 or less lights none, 5 or more lights all.
        for (int i = 0; i < 5; i++) {
            if (i < index) {
                views.setImageViewResource(stars[i], R.drawable.widget_select_star);
            } else {
                views.setImageViewResource(stars[i], R.drawable.widget_unselect_star);
            }
        }
        String name = "";
        String bday = "";
        String longday = "";
        if(null != info){
            name = info.getSimpleName();
            // Builds the birthday as "year|MM|DD" with zero padding, so month and day always take
            // two digits each after the year.
            bday = info.iYear + "|" + String.format("%02d", info.iMonth) + "|"
                    + String.format("%02d", info.iDay);
            DateInfo dateInfo1 = CalendarUtil.getLunarDateOfPerson(info);
            longday = dateInfo1.year + "|" + String.format("%02d", dateInfo1.month) + "|"
                    + String.format("%02d", dateInfo1.day);
        }

        if (!TextUtils.isEmpty(name)) {
            views.setTextViewText(R.id.txt_ys,name + context.getResources().getString(
                    R.string.widget_de) +context.getString(R.string.widget_index));
            String date1 = dateInfo.getFormatDateStr();
            String gryday="";
            String gregday="";
            try {
                // Keeping only digits and dropping the four-digit year leaves MMDD, for example
                // "03|05" ends as "0305". An exception leaves the empty defaults in place.
                gryday= StringUtils2.extractDigits(date1).substring(4);
                gregday = StringUtils2.extractDigits(bday).substring(4);
            }catch (Exception e){}

            DateInfo longdate = CalendarUtil.toLunarInfoDate(dateInfo);

            String lusd = longdate.getFormatDateStr();

            // Matching solar month and day sends task 6.
            if(gregday.equals(gryday)){
                UpdateService.sendTaskToHost(context, 6);
            }


            try{
                // The same comparison on lunar dates. If this extraction throws, the solar values
                // from above stay in both variables.
                gryday = StringUtils2.extractDigits(lusd).substring(4);
                gregday = StringUtils2.extractDigits(longday).substring(4);
            }catch (Exception e){}
            // Matching lunar month and day sends task 7.
            if(gregday.equals(gryday)){
                UpdateService.sendTaskToHost(context, 7);
            }
        } else {
            views.setTextViewText(R.id.txt_ys, context.getString(R.string.widget_index));
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d("AstroWidgetProvider", "onDeleted 4x2");

        // Removing an instance clears this size's cache directory, which the cache check in
        // bindHostData then reports as absent.
        WidgetCacheFiles.clearCacheDir(context, "WIDGET_4X2");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d("AstroWidgetProvider", "onDisabled 4x2");
        // stopIfDisabled decides whether the shared service can stop, since other widget sizes may
        // still rely on it.
        UpdateService.stopIfDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("AstroWidgetProvider", "onEnabled 4x2");
        // Creates the cache marker before the service starts, so the first update already finds
        // it.
        WidgetCacheFiles.createCacheMarker(context, "WIDGET_4X2");
        UpdateService.start(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Does not call super; the redraw comes from the service after task 2.
        Log.d("AstroWidgetProvider", "onUpdate");
        UpdateService.start(context);
        UpdateService.sendTaskToHost(context, 2);
    }


}
