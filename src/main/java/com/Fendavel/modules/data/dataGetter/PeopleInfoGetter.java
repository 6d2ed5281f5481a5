/*
 * Fetches a PersonalFortune for one person: doRequest delegates to fetchPeopleDetail, which posts
 * a StarMingRequest built from the stored PeopleInfo through the inherited mHttpModule and parses
 * the reply as PersonalFortune.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune3.PersonalFortune;
import com.Fendavel.modules.data.localRequest.star.StarMingRequest;
import com.nd.sdp.imapp.fix.Hack;

public class PeopleInfoGetter extends DataGetter<PersonalFortune> {
    private PeopleInfo peopleInfo;

    public PeopleInfoGetter(PeopleInfo peopleInfo) {
        this.peopleInfo = peopleInfo;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    PersonalFortune fetchPeopleDetail() {
        StarMingRequest request = new StarMingRequest(peopleInfo);
        return mHttpModule.post(request, PersonalFortune.class);
    }

    @Override
    PersonalFortune doRequest() {
        return fetchPeopleDetail();
    }

    /**
     * The string is name|sex|birthday, using the raw birthday rather than the formatted one that
     * PeopleBasedGetter uses.
     */
    @Override
    String getCustomInfo() {
        return peopleInfo.getSimpleName() + "|" + peopleInfo.getSex() + "|" + peopleInfo.getBirthDay();
    }
}
