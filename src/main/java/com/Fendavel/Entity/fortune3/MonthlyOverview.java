/*
 * Holds a star string and a list of month entries, each a month and a days string, all set from
 * FieldAlias keys. MonthlyFortune and YearlyFortune reuse this shape as it is.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonthlyOverview implements Serializable {

    @FieldAlias("monthitem")
    private List<MonthDay> mMonthDayList;
    @FieldAlias("sStar")
    private String mStar;

    public MonthlyOverview() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A null list is replaced with an empty ArrayList and kept. Callers can then iterate without a
     * null check, and later calls return that same list, which callers can modify.
     */
    public List<MonthDay> getMonthDayList() {
        if (mMonthDayList == null) {
            mMonthDayList = new ArrayList<>();
        }
        return mMonthDayList;
    }

    /**
     * MonthDay keeps both its month and its days as strings, and nothing in this class parses or
     * checks them.
     */
    public static class MonthDay implements Serializable {

        @FieldAlias("days")
        private String mDays;
        @FieldAlias("month")
        private String mMonth;

        public MonthDay() {
            // Never runs; only keeps a reference to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getDays() {
            return mDays;
        }

        public String getMonth() {
            return mMonth;
        }
    }
}
