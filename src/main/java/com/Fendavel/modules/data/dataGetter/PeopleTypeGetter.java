/*
 * Fetches a YearlyFortune for a person through the PeopleBasedGetter base, with the tag fixed at
 * "1".
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune3.YearlyFortune;
import com.Fendavel.modules.data.localRequest.star.StarGuirenRequest;
import com.nd.sdp.imapp.fix.Hack;

public class PeopleTypeGetter extends PeopleBasedGetter<YearlyFortune> {

    public PeopleTypeGetter(PeopleInfo info) {
        super(info, "1");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The same tag goes into StarGuirenRequest together with the person, and it also appears in
     * the inherited custom info as birthday|1.
     */
    YearlyFortune fetchRelation() {
        StarGuirenRequest request = new StarGuirenRequest(tag, peopleInfo);
        return mHttpModule.post(request, YearlyFortune.class);
    }

    @Override
    YearlyFortune doRequest() {
        return fetchRelation();
    }
}
