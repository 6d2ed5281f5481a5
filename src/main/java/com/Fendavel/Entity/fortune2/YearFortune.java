/*
 * Year fortune made of five-element items, loaded through PeopleTypeAGetter. A static table, read
 * once from a string-array resource, gives each element name a numeric rank. getDatas sorts the
 * items by that rank, then copies this fortune's lock state onto each item, except items with an
 * empty name or with one of the two free element names.
 */
package com.Fendavel.Entity.fortune2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.core.data.annotation.IgnoreField;
import com.Fendavel.modules.data.dataGetter.PeopleTypeAGetter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DataGetterBinding(dataGetterClass = PeopleTypeAGetter.class)
public class YearFortune extends BaseFortune<YearFortune.WuxingItem> {
    private static final Map<String, Integer> WUXING_VALUE_MAP = new HashMap<>();

    static {
        // Runs when the class loads, so the app context from ComponentConfig must already be set.
        // Entries take the form name,number; an entry whose number fails to parse is printed and
        // left out of the map, so that element has no rank.
        final String[] valueStrs = ComponentConfig.getAppContext().getResources().getStringArray(R.array.year_fortune_wuxing_value);

        for (String str : valueStrs) {
            String[] strings = str.split(",");
            try {
                int key = Integer.valueOf(strings[1]);
                WUXING_VALUE_MAP.put(strings[0], key);
            } catch (NumberFormatException numberFormatException) {
                numberFormatException.printStackTrace();
            }
        }
    }

    public static YearFortune getData(PeopleInfo info, String date) {
        PeopleTypeAGetter getter = new PeopleTypeAGetter(info, date);
        return (YearFortune) getter.get();
    }

    @FieldAlias(name = "vecWxDays")
    private List<WuxingItem> mWxDatas;

    @Override
    public List<WuxingItem> getDatas() {
        // Sorts the field itself on every call, so later readers of mWxDatas also see the sorted
        // order.
        Collections.sort(mWxDatas);
        for (WuxingItem item : mWxDatas) {
            String wuxing = item.getWxName();
            Context context = ComponentConfig.getAppContext();
            // Items with no name, or named as the free_jin or free_mu strings, keep their own
            // defaults: unlocked, not shared, and no description.
            if (!TextUtils.isEmpty(wuxing)
                    && !wuxing.equals(context.getString(R.string.astro_year_fortune_wuxing_free_jin))
                    && !wuxing.equals(context.getString(R.string.astro_year_fortune_wuxing_free_mu))) {
                item.setSharedLock(this.isSharedLock());
                item.setUnlock(this.isUnlock());
                item.setLockDesc(this.getLockDesc());
            }
        }
        return mWxDatas;
    }

    public static class WuxingItem extends Detail implements Comparable<WuxingItem> {

        @FieldAlias(name = "sDays")
        private String mDates;

        @IgnoreField
        private boolean mIsSharedLock;
        /**
         * Starts unlocked, so items that getDatas skips stay open.
         */
        @IgnoreField
        private boolean mIsUnlock = true;
        @IgnoreField
        private String mLockDesc;

        /**
         * Ascending by rank from WUXING_VALUE_MAP; an item ranked 2 sorts before one ranked 5.
         */
        @Override
        public int compareTo(@NonNull WuxingItem o) {
            Integer currentValue = WUXING_VALUE_MAP.get(this.getWxName());
            Integer otherValue = WUXING_VALUE_MAP.get(o.getWxName());

            if (currentValue != null && otherValue != null) {
                return currentValue.compareTo(otherValue);
            } else {
                // An element without a value sorts after the others; two such are equal.
                return currentValue != null ? -1 : (otherValue != null ? 1 : 0);
            }
        }

        public String getDates() {
            return mDates;
        }

        public boolean isSharedLock() {
            return mIsSharedLock;
        }

        public void setSharedLock(boolean sharedLock) {
            mIsSharedLock = sharedLock;
        }

        public void setUnlock(boolean unlock) {
            mIsUnlock = unlock;
        }

        public boolean isUnlock() {
            return mIsUnlock;
        }

        public void setLockDesc(String lockDesc) {
            mLockDesc = lockDesc;
        }

        public String getLockDesc() {
            return mLockDesc;
        }
    }

}
