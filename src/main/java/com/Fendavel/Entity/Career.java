/*
 * Career reading fetched through CareerGetter. Through Consumable it also carries a consumed flag
 * and payment detail. Its lists and strings all start null.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.CareerGetter;

import java.util.List;

@Keep
@Cached
@DataGetter(value = CareerGetter.class)
public class Career extends Consumable {

    public String sShiYeZongPing;

    public String sWorkQianZhi;

    /**
     * Years as Integer values.
     */
    public List<Integer> vecWorkBestYear;

    /**
     * Kept separate from the list of best years.
     */
    public List<Integer> vecWorkWorstYear;

    public String sBestWork;

    public String sBetterWork;

    public String sBestCareerType;

    public String sBestWordReason;

    public String sBetterWorkReason;

    public String sZhuYiShiXiang;

    /**
     * Doubles, one value per entry in whatever order the source sends.
     */
    public List<Double> vecShiShenPower;

    public List<String> vecSiZhu;

    public String sZiWeiMainStar;
}
