/*
 * Adds no fields to MonthlyOverview. getData passes the PeopleInfo to PeopleTypeGetter and casts
 * the result, so it has the same shape as MonthlyFortune but a different getter.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.dataGetter.PeopleTypeGetter;
import com.nd.sdp.imapp.fix.Hack;

public class YearlyFortune extends MonthlyOverview {

    public YearlyFortune() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static YearlyFortune getData(PeopleInfo info) {
        YearlyFortune target = (YearlyFortune) new PeopleTypeGetter(info).get();
        return target;
    }

}
