/*
 * Date fortune whose items each carry a solar date string, loaded through PeopleTypeBGetter and
 * always reported as unlocked. getLocateFlag walks the item list to find where a given day falls,
 * comparing against dates written with either a dash or a dot separator.
 */
package com.Fendavel.Entity.fortune2;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.PeopleTypeBGetter;
import com.ralrazo.CommData.DateInfo;

import java.util.List;

@DataGetterBinding(dataGetterClass = PeopleTypeBGetter.class)
public class DateFortune extends BaseFortune<DateFortune.DateItem> {

    public static class DateItem extends Detail {
        @FieldAlias(name = "sGlDate")
        private String mDate;

        public String getDate() {
            return mDate;
        }
    }

    @FieldAlias(name = "vecOrderDays")
    private List<DateItem> mTimesDatas;

    /**
     * A date string with neither '-' nor '.' yields 0, so it counts as a match for any day.
     */
    private int compareDate(DateInfo thisDate, String compareTo) {
        DateInfo dateInfo = null;
        if (compareTo.contains("-")) {
            dateInfo = new DateInfo(compareTo, "-");
        } else if (compareTo.contains(".")) {
            dateInfo = new DateInfo(compareTo, "\\.");
        }

        return dateInfo == null ? 0 : thisDate.compareTo(dateInfo);
    }

    public static DateFortune getData(PeopleInfo info, String date) {
        PeopleTypeBGetter getter = new PeopleTypeBGetter(info, date);
        return (DateFortune) getter.get();
    }

    @Override
    public List<DateItem> getDatas() {
        return mTimesDatas;
    }

    /**
     * Assumes the items are in ascending date order. Returns the first index whose date equals
     * today (matched) or lies after it; e.g. dates 3, 5, 9 with today 6 give index 2, unmatched.
     * Past all dates it returns the last index, and an empty list gives -1.
     */
    public LocateFlag getLocateFlag(DateInfo todayInfo) {
        int index = 0;
        for (; index < mTimesDatas.size(); index++) {
            int res = compareDate(todayInfo, mTimesDatas.get(index).getDate());
            if (res == 0) {
                return new LocateFlag(index, true);
            } else if (res < 0) {
                return new LocateFlag(index, false);
            }
        }
        return new LocateFlag(index - 1, false);
    }

    @Override
    public boolean isUnlock() {
        return true;
    }

    public static class LocateFlag {
        private int index;
        private boolean matched;

        public LocateFlag(int index, boolean matched) {
            this.index = index;
            this.matched = matched;
        }

        public int getIndex() {
            return index;
        }

        public boolean isMatched() {
            return matched;
        }
    }
}
