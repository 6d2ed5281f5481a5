/*
 * Holds a flat set of luck and study strings for one birthday, each filled from the JSON key in
 * its @FieldAlias. The group covers lucky items, teachers, times and tips, a direction with seven
 * numbered notes, and year-star fields. getData hands a century string, a SimpleDate and an age
 * string to a new DateRangeGetter and casts what get() returns. Every field is a String, and the
 * class only stores and returns them without combining or checking values.
 */
package com.Fendavel.Entity.fortune;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.DateRangeGetter;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class LuckFortune implements Serializable {
    /**
     * Both birthday forms come back from the server as ready text; neither is derived from the
     * SimpleDate passed to getData.
     */
    @FieldAlias("nldate")
    private String mLunarBirthday; // 农历生日

    @FieldAlias("gldate")
    private String mSolarBirthday; // 公历生日

    /**
     * Like every lucky-item field below, this keeps the server text as is, with no fixed list of
     * allowed values.
     */
    @FieldAlias("sluckcolor")
    private String mLuckColor; // 幸运颜色

    @FieldAlias("sluckdrink")
    private String mLuckDrink; // 幸运饮品

    @FieldAlias("slucksw")
    private String mLuckDecoration; // 幸运装饰品

    @FieldAlias("slucksg")
    private String mLuckFruit; // 幸运水果

    @FieldAlias("sluckfood")
    private String mLuckFood; // 幸运食物

    @FieldAlias("slucktp")
    private String mLuckDessert; // 幸运甜品

    @FieldAlias("sluckcode")
    private String mLuckNumber; // 幸运号码

    @FieldAlias("sluckyd")
    private String mLuckSport; // 幸运运动

    @FieldAlias("sluckteacher")
    private String mLuckTeacher; // 幸运老师

    @FieldAlias("sbadteacher")
    private String mBadTeacher; // 不利的老师

    @FieldAlias("slucktime")
    private String mLuckTime; // 幸运时间

    @FieldAlias("sxttip")
    private String mSchoolTips; // 学堂提示

    @FieldAlias("sjytip")
    private String mReducePressureTips; // 减压锦囊小提示

    /**
     * Read from mgwenchang; the seven mDirectInfo fields that follow are kept alongside this
     * value.
     */
    @FieldAlias("mgwenchang")
    private String mDirection; // 文昌方位

    /**
     * The seven notes are separate fields keyed mgwcinfo1 to mgwcinfo7 rather than an array, so
     * adding an eighth needs a new field, alias and getter.
     */
    @FieldAlias("mgwcinfo1")
    private String mDirectInfo1;

    @FieldAlias("mgwcinfo2")
    private String mDirectInfo2;

    @FieldAlias("mgwcinfo3")
    private String mDirectInfo3;

    @FieldAlias("mgwcinfo4")
    private String mDirectInfo4;

    @FieldAlias("mgwcinfo5")
    private String mDirectInfo5;

    @FieldAlias("mgwcinfo6")
    private String mDirectInfo6;

    @FieldAlias("mgwcinfo7")
    private String mDirectInfo7;

    @FieldAlias("stedian")
    private String mStudyFeature;

    /**
     * daytgwx and daywcwx map to mTgWx and mWcWx one to one, and their getters keep the same short
     * names.
     */
    @FieldAlias("daytgwx")
    private String mTgWx;

    @FieldAlias("daywcwx")
    private String mWcWx;

    /**
     * yearwcx and its two note keys fill three independent strings; a missing key leaves only that
     * field unset.
     */
    @FieldAlias("yearwcx")
    private String mYearStarDirection;

    @FieldAlias("yearwcxnote1")
    private String mYearStarNote1;

    @FieldAlias("yearwcxnote2")
    private String mYearStarNote2;

    public LuckFortune() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The arguments go to DateRangeGetter in the same order (century, date, age). The cast throws
     * ClassCastException if get() returns another type, and a null result is returned as null.
     */
    public static LuckFortune getData(String century, SimpleDate date , String age) {
        return (LuckFortune) new DateRangeGetter(century, date,age).get();
    }

    public String getBadTeacher() {
        return mBadTeacher;
    }

    public String getDirectInfo1() {
        return mDirectInfo1;
    }

    public String getDirectInfo2() {
        return mDirectInfo2;
    }

    public String getDirectInfo3() {
        return mDirectInfo3;
    }

    public String getDirectInfo4() {
        return mDirectInfo4;
    }

    public String getDirectInfo5() {
        return mDirectInfo5;
    }

    public String getDirectInfo6() {
        return mDirectInfo6;
    }

    public String getDirectInfo7() {
        return mDirectInfo7;
    }

    public String getDirection() {
        return mDirection;
    }

    public String getLuckColor() {
        return mLuckColor;
    }

    public String getLuckDecoration() {
        return mLuckDecoration;
    }

    public String getLuckDessert() {
        return mLuckDessert;
    }

    public String getLuckDrink() {
        return mLuckDrink;
    }

    public String getLuckFood() {
        return mLuckFood;
    }

    public String getLuckFruit() {
        return mLuckFruit;
    }

    public String getLuckNumber() {
        return mLuckNumber;
    }

    public String getLuckSport() {
        return mLuckSport;
    }

    public String getLuckTeacher() {
        return mLuckTeacher;
    }

    public String getLuckTime() {
        return mLuckTime;
    }

    public String getLunarBirthday() {
        return mLunarBirthday;
    }

    public String getReducePressureTips() {
        return mReducePressureTips;
    }

    public String getSchoolTips() {
        return mSchoolTips;
    }

    public String getSolarBirthday() {
        return mSolarBirthday;
    }

    public String getStudyFeature() {
        return mStudyFeature;
    }

    public String getTgWx() {
        return mTgWx;
    }

    public String getWcWx() {
        return mWcWx;
    }

    public String getYearStarDirection() {
        return mYearStarDirection;
    }

    public String getYearStarNote1() {
        return mYearStarNote1;
    }

    public String getYearStarNote2() {
        return mYearStarNote2;
    }
}
