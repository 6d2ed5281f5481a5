/*
 * Adds no fields to MonthlyOverview. getData builds a CareerStarGetter from the given PeopleInfo
 * and returns its result cast to MonthlyFortune, so the month list and star come from that getter.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.dataGetter.CareerStarGetter;
import com.nd.sdp.imapp.fix.Hack;

public class MonthlyFortune extends MonthlyOverview {

    public MonthlyFortune() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static MonthlyFortune getData(PeopleInfo info) {
        MonthlyFortune target = (MonthlyFortune) new CareerStarGetter(info).get();
        return target;
    }
}
