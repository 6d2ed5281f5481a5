/*
 * Requests a monthly fortune for one person, passing the person and "2" to the parent and then
 * sending the parent's tag and peopleInfo fields in a StarGuirenRequest.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune3.MonthlyFortune;
import com.Fendavel.modules.data.localRequest.star.StarGuirenRequest;
import com.nd.sdp.imapp.fix.Hack;

public class CareerStarGetter extends PeopleBasedGetter<MonthlyFortune> {

    public CareerStarGetter(PeopleInfo info){
        super(info, "2");
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    MonthlyFortune requestCareerStar(){
        StarGuirenRequest param = new StarGuirenRequest(tag, peopleInfo);
        return mHttpModule.post(param, MonthlyFortune.class);
    }

    @Override
    MonthlyFortune doRequest() {
        return requestCareerStar();
    }
}
