/*
 * Adds two career strings to the MatchDetail fields, each set from its own FieldAlias key. A
 * filled instance is loaded through CareerPersonThreeGetter, which takes both dates and an app id.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.CareerPersonThreeGetter;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 工作类型的匹配信息
 *
 */
public class CareerMatch extends MatchDetail {

    @FieldAlias("tasy")
    private String mTaCareer;
    @FieldAlias("wosy")
    private String mWoCareer;

    public CareerMatch() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The getter's result is returned as it is after the cast, with no parsing or null check here.
     * A null result passes through as null.
     */
    public static CareerMatch getData(SimpleDate yours, SimpleDate mines, String appId) {
        CareerMatch target = (CareerMatch) new CareerPersonThreeGetter(yours, mines, appId).get();
        return target;
    }

    public String getTaCareer() {
        return mTaCareer;
    }

    public String getWoCareer() {
        return mWoCareer;
    }
}
