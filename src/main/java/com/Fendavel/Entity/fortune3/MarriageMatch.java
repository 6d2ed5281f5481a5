/*
 * Adds four strings for the man and the woman to the MatchDetail fields, each set from its own
 * FieldAlias key. getData passes the two dates to CareerPersonTwoGetter and casts the result.
 * Unlike CareerMatch, it passes no app id. The getters return the fields as stored, with no
 * defaults.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.CareerPersonTwoGetter;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 婚恋类型的匹配详情
 *
 */
public class MarriageMatch extends MatchDetail {

    // 男性性格
    @FieldAlias("manxg")
    private String mManCharacter;
    // 男性婚恋
    @FieldAlias("manhy")
    private String mManMarriage;
    // 女性性格
    @FieldAlias("womanxg")
    private String mWomanCharacter;
    // 女性婚恋
    @FieldAlias("womanhy")
    private String mWomanMarriage;

    public MarriageMatch() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A ClassCastException is thrown if the getter returns any other type. A null result passes
     * through the cast unchanged.
     */
    public static MarriageMatch getData(SimpleDate yours, SimpleDate mines) {
        MarriageMatch target = (MarriageMatch) new CareerPersonTwoGetter(yours,
                mines).get();
        return target;
    }

    public String getManCharacter() {
        return mManCharacter;
    }

    public String getManMarriage() {
        return mManMarriage;
    }

    public String getWomanCharacter() {
        return mWomanCharacter;
    }

    public String getWomanMarriage() {
        return mWomanMarriage;
    }
}
