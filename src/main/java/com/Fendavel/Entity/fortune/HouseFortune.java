/*
 * Holds one house result read through @FieldAlias keys: descriptive strings from ming and zhai,
 * year strings for a man and a woman, and two money descriptions. getData passes the key to a new
 * KeyInfoGetter and casts what get() returns, so each call fetches anew and the getters only hand
 * back the parsed strings.
 */
package com.Fendavel.Entity.fortune;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.KeyInfoGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 户型风水
 */
public class HouseFortune implements Serializable {
    @FieldAlias("ming")
    private String mHouseFeature;

    @FieldAlias("zhai")
    private String mDirectionTag;

    /**
     * Kept as the received string; no year parsing or validation happens here.
     */
    @FieldAlias("manyear")
    private String mMaleYearStr;

    @FieldAlias("womanyear")
    private String mFemaleYearStr;

    @FieldAlias("caidesc")
    private String mMoneyDesc; // 丰财

    @FieldAlias("xiecaidesc")
    private String mLostMoneyDesc; // 破耗

    public HouseFortune() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static HouseFortune getData(String key) {
        return (HouseFortune) new KeyInfoGetter(key).get();
    }

    public String getDirectionTag() {
        return mDirectionTag;
    }

    public String getFemaleYearStr() {
        return mFemaleYearStr;
    }

    public String getHouseFeature() {
        return mHouseFeature;
    }

    public String getLostMoneyDesc() {
        return mLostMoneyDesc;
    }

    public String getMaleYearStr() {
        return mMaleYearStr;
    }

    public String getMoneyDesc() {
        return mMoneyDesc;
    }
}
