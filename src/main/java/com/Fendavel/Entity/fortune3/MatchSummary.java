/*
 * Adds no fields to MatchDetail. getData passes both dates to CareerPersonOneGetter and returns
 * the result cast to MatchSummary; a null result is passed through unchanged.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.modules.data.dataGetter.CareerPersonOneGetter;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

public class MatchSummary extends MatchDetail {

    public MatchSummary() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static MatchSummary getData(SimpleDate yours, SimpleDate mines) {
        MatchSummary target = (MatchSummary) new CareerPersonOneGetter(yours,
                mines).get();
        return target;
    }
}
