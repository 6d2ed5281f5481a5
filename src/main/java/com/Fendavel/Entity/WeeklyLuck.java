/*
 * Carries per-day values in vecJxValue along with an error type and cause. init labels each day
 * item with a formatted date and week name. It walks forward from a start date, one step per item,
 * in vector order.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.WeekLuckGetter;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Vector;

@Cached
@Keep
@DataGetter(implementation = WeekLuckGetter.class)
public class WeeklyLuck implements Serializable {
    private static String KEY_DATE = "KEY_DATE";
    private static String WEEK_NAME = "WEEK_NAME";

    public int iErrType;
    public String sCause;
    public Vector<ScjxDayItem> vecJxValue;

    public WeeklyLuck() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Requires vecJxValue to be non-null. Item i receives curDate after i calls to
     * CalendarUtil.addDays(1, ...); for example, the third item sees two steps. The steps apply to
     * the object returned by copy(), not to startDateInfo directly.
     */
    public void init(DateInfo startDateInfo) {
        DateInfo curDate = startDateInfo.copy();
        for (ScjxDayItem item : vecJxValue) {
            item.date = curDate.getFormatDateStr();
            item.weekName = CalendarUtil.getWeekName(curDate, "");
            CalendarUtil.addDays(1, curDate);
        }
    }

    @Cached
    @Keep
    public static class ScjxDayItem implements Serializable {
        public String date;
        public String weekName;
        public String sTgDz = "";
        public String sLiuQin = "";
        public String sZwStar = "";
        public int iFlowMingGValue = -1;

        public ScjxDayItem() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Builds a new DateInfo from date on every call; date stays null until init runs or a
         * caller sets it.
         */
        public DateInfo getDateInfo() {
            return new DateInfo(date);
        }
    }
}
