/*
 * Holds one result bound to TreasureGetter through @DataGetter: integer values, lists of integers,
 * strings and doubles, several explanation texts and a nested Cooperation block. It extends
 * Consumable and is marked @Cached.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.TreasureGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

@Cached
@DataGetter(value = TreasureGetter.class)
@Keep
public class Treasure extends Consumable {
    public int iCurveBeginYear;
    public int iRichValue;
    public int iGetMoneyPower;
    /**
     * The list fields have no default value and stay null until something fills them.
     */
    public List<Integer> vecUserCFValue;
    public String sRichValueExp;
    public List<Integer> vecTrapForMoney;
    public String sCaifuAttitude;
    public String sBzCaifuInfo;
    public List<String> vecSiZhu;
    public String sCaifuType;
    public List<Double> vecShiShenPower;
    public String sZwCBGExp;
    public String sZwCaifuInfo;
    public String sZiWeiMainStar;
    /**
     * Aliased to sEarnAndCoop, which is also the name of the String field below, so two fields of
     * different types carry one key name.
     */
    @FieldAlias(name = "sEarnAndCoop")
    public Cooperation cCooperation;
    public String sEarnAndCoop;

    public Treasure() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Cached
    @Keep
    public static class Cooperation implements Serializable {
        /**
         * All eight texts default to empty strings, so a block given no values reads as "" rather
         * than null.
         */
        public String sCooperateFromBiJie = "";

        public String sLuckyColor = "";

        public String sMonthBad = "";

        public String sMonthGood = "";

        public String sQiuCaiPossion = "";

        public String sQiuCaiSuggest = "";

        public String sShengXiaoBad = "";

        public String sShengXiaoGood = "";

        public Cooperation() {
            // never runs; keeps a reference to Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
