/*
 * Holds one person's fortune result for a target year: birth details and bazi text filled through
 * FieldAlias names, plus a typed list of per-item details that each subclass supplies. Subclasses
 * name their loader by annotating themselves with DataGetterBinding, and needLoadAnimation reads
 * that annotation at runtime to ask whether the data still has to be fetched.
 */
package com.Fendavel.Entity.fortune2;

import com.Fendavel.Entity.LockInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.PeopleDataGetter;
import com.Fendavel.util.ReflectUtils;

import java.io.Serializable;
import java.util.List;

public abstract class BaseFortune<T extends BaseFortune.Detail> extends LockInfo implements Serializable {
    @FieldAlias(name = "iYear")
    private int mTargetYear;
    @FieldAlias(name = "sGzInfo")
    private String mUserBazi;
    @FieldAlias(name = "sGlDate")
    private String mUserBirthSolar;
    @FieldAlias(name = "sNlDate")
    private String mUserBirthLunar;
    @FieldAlias(name = "pepName")
    private String mUserName;
    @FieldAlias(name = "sSex")
    private String mUserSex;

    public int getTargetYear() {
        return mTargetYear;
    }

    public String getUserBazi() {
        return mUserBazi;
    }

    public String getUserBirthLunar() {
        return mUserBirthLunar;
    }

    public String getUserBirthSolar() {
        return mUserBirthSolar;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserSex() {
        return mUserSex;
    }

    /**
     * Each subclass returns its own item list; YearFortune sorts and adjusts it here, while
     * DateFortune returns its field as is.
     */
    public abstract List<T> getDatas();

    /**
     * Fields common to every item type; DateItem and WuxingItem extend it with their own data.
     */
    public static class Detail implements Serializable {
        @FieldAlias(name = "sShiShen")
        private String mGodName;
        @FieldAlias(name = "sWxName")
        private String mWxName;
        @FieldAlias(name = "sResult")
        private String mExplain;

        public String getGodName() {
            return mGodName;
        }

        public String getWxName() {
            return mWxName;
        }

        public String getExplain() {
            return mExplain;
        }
    }

    /**
     * Looks up DataGetterBinding on the runtime subclass. When it is present, builds the bound
     * getter with (info, targetDate) and returns its hasNoLocalData(). A subclass without the
     * annotation always gets true, so the loading animation is shown.
     */
    public boolean needLoadAnimation(PeopleInfo info, String targetDate) {
        DataGetterBinding binding = getClass().getAnnotation(DataGetterBinding.class);
        if (binding != null) {
            // The bound getter is built reflectively from info and targetDate, so the bound class
            // needs a constructor taking those two values.
            PeopleDataGetter dataGetter = ReflectUtils.newInstance(binding.dataGetterClass(), info, targetDate);
            return dataGetter.hasNoLocalData();
        }
        return true;
    }
}
