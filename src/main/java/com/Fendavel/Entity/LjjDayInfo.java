/*
 * Daily almanac data fetched through LjjDayBookGetter. It holds good and bad signs and hours,
 * tips, directions and lucky items. It also holds an error text and a flag that sends display to a
 * web page instead. Callers should check getError first, then isGoWeb, before reading the content
 * fields.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.tools.json.annotation.JsonRoot;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.LjjDayBookGetter;

import java.io.Serializable;
import java.util.Vector;

@Keep
@Cached
@DataGetter(value = LjjDayBookGetter.class)
@JsonRoot(value = "mError")
public class LjjDayInfo implements Serializable {

    /**
     * Null unless the reply supplies an error; getError exposes it.
     */
    private String mError = null;

    /**
     * Only the value 1 turns on web display; 0 or any other value keeps the native view.
     */
    private int usewebflag;

    private String useweburl;

    public Vector<String> arrGoodSx;

    public Vector<String> arrBadSx;

    public Vector<String> arrGoodHour;

    public Vector<String> arrBadHour;

    public String strMoneyTip;

    public String strLoveTip;

    public String strFootTip;

    public String strYiThing;

    public String strJiThing;

    public String strLuckThing;

    public String strGoodBadThing;

    /**
     * Always has 12 slots pre-filled with a single space, so missing slots render blank instead of
     * null.
     */
    public String[] arrayScJX = {" ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " ", " "}; //存放12时辰的nFirst:吉/星级 nSecond:凶/星级 sig : false / true

    public String str28Star;

    public String strGoodHour;

    public String strBadHour;

    public String strGoodSx;

    public String strBadSx;

    public String strGoodDirect;

    public String strGoodDirDesc;

    public String strBadDirect;

    public String strBadDirDesc;

    public String strZhuYiThing;

    public String strBadStar;

    public String strGoodStar;

    public String strGzDay;

    public String strGzDesc;

    /**
     * The luck fields that follow are plain strings; each stays null when absent.
     */
    public String luckTp;
    public String luckShs;
    public String luckGr;
    public String luckSg;
    public String luckCode;
    public String luckSw;
    public String luckYunDong;
    public String luckColor;
    public String luckFood;
    public String luckDrink;
    public String luckHand;
    public String badFood;

    public String getError() {
        return mError;
    }

    public String getUrl() {
        return useweburl;
    }

    /**
     * Compares with 1 exactly, e.g. a flag of 2 returns false.
     */
    public boolean isGoWeb() {
        return usewebflag == 1;
    }
}
