/*
 * Holds one quarter of SanshaDay entries for a target year, loaded through QuarterDataGetter, and
 * looks days up by date. Lookups compare each day's "date" string with
 * DateInfo.getFormatDateStr(), so both must use the same text format. compareDate instead parses
 * the day's string back into a DateInfo. getShowExplain turns a day into display text, using lunar
 * names from CalendarUtil and a string resource.
 */
package com.Fendavel.Entity.sansha;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Fendavel.Entity.Consumable;
import com.Fendavel.UI.R;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.QuarterDataGetter;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class SanshaCalendar extends Consumable {

    /**
     * mCount is stored separately from mDays, so it need not equal getDays().size().
     */
    @FieldAlias("count")
    private int mCount;
    @FieldAlias("quarternum")
    private int mQuarterNum;
    @FieldAlias("targetyear")
    private int mTargetYear;
    @FieldAlias("dayitems")
    private List<SanshaDay> mDays;

    public SanshaCalendar() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds a DateInfo from the day's string and returns DateInfo.compareTo with the item on the
     * left, so the sign follows DateInfo's own ordering.
     */
    public static int compareDate(@NonNull SanshaDay item, @NonNull DateInfo date) {
        DateInfo cur = new DateInfo(item.getDate());
        return cur.compareTo(date);
    }

    /**
     * force goes to QuarterDataGetter unchanged, and the getter decides what it does. The getter
     * must return a SanshaCalendar for the cast to work.
     */
    public static SanshaCalendar getData(DateInfo date, boolean force) {
        SanshaCalendar target = (SanshaCalendar) new QuarterDataGetter(date, force).get();
        return target;
    }

    /**
     * Works like getTargetDate, but takes any list and only reports whether a match exists. It
     * stops at the first equal date string, and it needs a non-null list, as the annotation
     * states.
     */
    public static boolean isDateSanSha(@NonNull List<SanshaDay> source, @NonNull DateInfo target) {
        for (SanshaDay day : source) {
            if (target.getFormatDateStr().equals(day.getDate())) {
                return true;
            }
        }
        return false;
    }

    public int getCount() {
        return mCount;
    }

    public List<SanshaDay> getDays() {
        return mDays;
    }

    public int getQuarterNum() {
        return mQuarterNum;
    }

    /**
     * The two setters are the only state changes after loading. Count and days keep the values
     * they were loaded with.
     */
    public void setQuarterNum(int quarterNum) {
        mQuarterNum = quarterNum;
    }

    @Nullable
    public SanshaDay getTargetDate(@NonNull DateInfo date) {
        // A null day list gives null, just as no match does, so callers cannot tell the two cases
        // apart.
        if (mDays != null) {
            Iterator<SanshaDay> iterator = mDays.iterator();
            while (iterator.hasNext()) {
                SanshaDay day = iterator.next();
                if (date.getFormatDateStr().equals(day.getDate())) {
                    return day;
                }
            }
        }
        return null;
    }

    public int getTargetYear() {
        return mTargetYear;
    }

    public void setTargetYear(int targetYear) {
        mTargetYear = targetYear;
    }

    /**
     * This static nested class declares Serializable itself, because it does not take it from the
     * enclosing calendar.
     */
    public static class SanshaDay implements Serializable {

        @FieldAlias("date")
        private String mDate;
        @FieldAlias("stype")
        private String mExplain;

        public SanshaDay() {
            // Never runs; only keeps a reference to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getDate() {
            return mDate;
        }

        public String getExplain() {
            return mExplain;
        }

        /**
         * Parses mDate into a DateInfo, then fills the resource's format arguments in this order:
         * lunar month name, lunar day name, then the raw explanation. It needs a Context to reach
         * the resources.
         */
        public String getShowExplain(Context context) {
            DateInfo date = new DateInfo(mDate);
            return context.getResources()
                    .getString(R.string.astro_huangli_sansha_day_tips,
                            CalendarUtil.getLunarMonthName(date), CalendarUtil.getLunarDayName(date),
                            mExplain);
        }
    }
}
