/*
 * Holds seven string fields for one person, each set from its FieldAlias key, and loads a filled
 * instance through PeopleInfoGetter. It extends nothing, so it shares no fields with MatchDetail
 * or MonthlyOverview.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.PeopleInfoGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class PersonalFortune implements Serializable {

    @FieldAlias("sSy")
    private String mCareer;
    @FieldAlias("sXg")
    private String mCharacter;
    @FieldAlias("sDesc")
    private String mDesc;
    @FieldAlias("sJk")
    private String mHealth;
    @FieldAlias("sHy")
    private String mMarriage;
    @FieldAlias("sCy")
    private String mMoney;
    /**
     * This uses the same "sStar" key as MonthlyOverview.mStar, although the two classes are
     * unrelated.
     */
    @FieldAlias("sStar")
    private String mStar;

    public PersonalFortune() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The PeopleInfo goes straight to the getter. The cast needs a PersonalFortune back, and a
     * null result is returned as null.
     */
    public static PersonalFortune getData(PeopleInfo info) {
        PersonalFortune target = (PersonalFortune) new PeopleInfoGetter(info).get();
        return target;
    }

    public String getCareer() {
        return mCareer;
    }

    public String getCharacter() {
        return mCharacter;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getHealth() {
        return mHealth;
    }

    public String getMarriage() {
        return mMarriage;
    }

    public String getMoney() {
        return mMoney;
    }

    public String getStar() {
        return mStar;
    }
}
