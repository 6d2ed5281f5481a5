/*
 * Builds the clock image and the text shown by the widget from the local data source and calendar
 * helpers. Most methods read the current date from CalendarUtil, fill an entity through
 * DbManager's data source and turn it into display strings. They catch exceptions, so a failed
 * lookup leaves default or partly filled values instead of throwing. Festival and solar-term text
 * is converted to traditional characters before it is returned.
 */
package com.Fendavel.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.Fendavel.CustomClass.View.ClockView;
import com.Fendavel.Entity.TdyGoodTime;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.UI.R;
import com.Fendavel.cache.DbManager;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.StringUtils2;
import com.TortaRex.calendar.CalendarHelper;
import com.TortaRex.calendar.DateTextUtils;
import com.ralrazo.CommData.DateInfo;

public class WidgetContentBuilder {
    private Context context;
    private DbManager dbManager;

    public WidgetContentBuilder(Context context) {
        this.context = context;
        dbManager = DbManager.getInstance(context);
    }

    /**
     * 超过3项则只显示前3项，若仍超过10个字符则只显示前2项
     *
     * @param dateText 如：宜:求医 祭祀 入宅 安葬 疗病
     */
    private String trimDateText(String dateText) {
        // Example: "宜:求医 祭祀 入宅 安葬 疗病" has five parts and becomes "宜:求医 祭祀 入宅", which is 10
        // characters and kept. One character more would cut it to the first two parts. Three or
        // fewer parts return unchanged whatever their length.
        String[] splitData = dateText.split(" ");
        if(splitData.length > 3)
        {
            dateText = splitData[0] + " " + splitData[1] + " " + splitData[2];
            if(dateText.length() > 10){
                dateText = splitData[0] + " " + splitData[1];
            }
        }
        return dateText;
    }

    /**
     * Fills [luck, name, luck, name] for two periods. Each luck is 吉 when the string contains 吉
     * and 凶 otherwise. Each name is the string's first two characters, so both strings need at
     * least two characters.
     */
    private void fillHourLuck(String ji, String xiong, String[] hourLuck) {
        if (ji.indexOf("吉") == -1) {
            hourLuck[0] = "凶";

        } else {
            hourLuck[0] = "吉";
        }
        hourLuck[1] = ji.substring(0, 2);

        if (xiong.indexOf("吉") == -1) {
            hourLuck[2] = "凶";

        } else {
            hourLuck[2] = "吉";
        }
        hourLuck[3] = xiong.substring(0, 2);
    }

    /**
     * The view gets yesterday's, today's and tomorrow's good-time data. If any read fails, the
     * error is printed and the view renders without setData.
     */
    public Bitmap buildWidgetBitmap(boolean configColor) {
        ClockView v = new ClockView(context);
        v.setMale(configColor);
        try {
            DateInfo tdy = CalendarUtil.getCurrentDate();
            DateInfo yesterday = CalendarUtil.addDays(-1, tdy.copy());
            DateInfo tomorrow = CalendarUtil.addDays(1, tdy.copy());
            TdyGoodTime gt = new TdyGoodTime();
            dbManager.getDataSource().fillGoodTime(tdy, gt);
            TdyGoodTime yesGt = new TdyGoodTime();
            dbManager.getDataSource().fillGoodTime(yesterday, yesGt);
            TdyGoodTime tomGt = new TdyGoodTime();
            dbManager.getDataSource().fillGoodTime(tomorrow, tomGt);

            v.setData(gt, yesGt, tomGt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v.render();
    }

    public String formatDateText(DateInfo reqDate) {
        String text = CalendarUtil.getFestivalNames(reqDate);

        // 文案超过10个字符时只取前8个字符
        if(text.length() > 10) {
            // Names over 10 characters are cut to 8 plus "...", so a 12-character name becomes 11.
            text = text.substring(0, 8) + "...";
        }

        return StringUtils2.toTraditionalChars(text);
    }

    public String[] getDateParts() {
        String[] datePart = new String[3];
        DateInfo tdy = CalendarUtil.getCurrentDate();
        // Index 0 holds month/day and a full-width space, 1 the week name, and 2 the lunar month
        // and day, prefixed by run_word in a leap month.
        datePart[0] = tdy.month + "/" + tdy.day + "　";
        datePart[1] = CalendarUtil.getWeekName(tdy, "");
        DateInfo lunar = CalendarUtil.toLunarInfoDate(tdy);
        String strDay = StringUtils2.getChineseMonthName(lunar.month) + StringUtils2.getChineseDayName(lunar.day);
        if (lunar.isRunYue) {
            datePart[2] = context.getString(R.string.run_word) + strDay;
        } else {
            datePart[2] = strDay;
        }
        return datePart;
    }

    public String getDateSummary() {
        String result;
        DateInfo tdy = CalendarUtil.getCurrentDate();

        // Joins the same parts as getDateParts plus the year, separated by full-width spaces,
        // using a literal 闰 prefix rather than the run_word resource for a leap month.
        String monday = tdy.year + "/"
                + tdy.month + "/"
                + tdy.day + "　";
        monday = monday + CalendarUtil.getWeekName(tdy, "") + "　";
        DateInfo lunar = CalendarUtil.toLunarInfoDate(tdy);
        String strDay = StringUtils2.getChineseMonthName(lunar.month) + StringUtils2.getChineseDayName(lunar.day);
        if (lunar.isRunYue) {
            result = monday + "闰" + strDay;
        } else {
            result = monday + strDay;
        }
        return result;
    }

    public String getLunarText(DateInfo tdy) {
        String jqName = CalendarHelper.getInstance().getBeforeOrAfterJieQi(tdy);
        return StringUtils2.toTraditionalChars(DateTextUtils.formatDateHint(jqName, tdy, true));
    }

    /**
     * 获取当前及下一时辰的吉凶数据：[吉, 子时, 凶, 亥时]
     */
    public String[] getHourLuck() {
        // Defaults of one and two full-width spaces match the widths of the luck and name parts
        // and are what a failed lookup returns.
        String[] hourLuck = {"　", "　　","　","　　"};
        TdyGoodTime gt = new TdyGoodTime();
        try {
            DateInfo currentDate = CalendarUtil.getCurrentDate();
            Log.d("TimeJX", "today:" + currentDate);
            dbManager.getDataSource().fillGoodTime(currentDate, gt);
            int hour = currentDate.hour;

            // Maps the clock hour to a period index from 0 to 12: even hours halve and odd hours
            // round up, e.g. 0→0, 1 and 2→1, 14→7, 21 and 22→11, 23→12. Index 12 reads tomorrow's
            // entries 0 and 1, and 11 pairs today's 11 with tomorrow's 0. Any other index reads
            // today's index and index + 1.
            int index = (hour % 2 == 0) ? (hour / 2) : ((hour + 1) / 2);
            DateInfo tomorrow = CalendarUtil.addDays(1, currentDate);
            if (index == 12) {
                TdyGoodTime nextGoodTime = new TdyGoodTime();
                dbManager.getDataSource().fillGoodTime(tomorrow, nextGoodTime);
                fillHourLuck(nextGoodTime.getVec12JiXiong().get(0),
                        nextGoodTime.getVec12JiXiong().get(1),
                        hourLuck);
            } else if (index == 11) {
                TdyGoodTime nextGoodTime = new TdyGoodTime();
                dbManager.getDataSource().fillGoodTime(tomorrow, nextGoodTime);
                fillHourLuck(gt.getVec12JiXiong().get(11),
                        nextGoodTime.getVec12JiXiong().get(0),
                        hourLuck);
            } else {
                fillHourLuck(gt.getVec12JiXiong().get(index),
                        gt.getVec12JiXiong().get(index + 1),
                        hourLuck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hourLuck;
    }
    public String[] getYiJi() {
        // Every entry starts as the loading text, so an exception leaves the entries not yet set
        // showing it. Yi and ji are shortened by trimDateText, while chong is used as is.
        String procedure = context.getResources().getString(R.string.widget_data_loading);
        String[] yiJi = {procedure, procedure, procedure};
        YjcInfo info = new YjcInfo();
        try {
            DateInfo tdy = CalendarUtil.getCurrentDate();
            dbManager.getDataSource().fillDailyAdvice(tdy, info);
            yiJi[0] = trimDateText(info.getStrYi());
            yiJi[1] = trimDateText(info.getStrJi());
            yiJi[2] = info.getStrChong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return yiJi;
    }
}
