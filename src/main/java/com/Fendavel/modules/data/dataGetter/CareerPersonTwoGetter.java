/*
 * Requests the second kind of star pairing, passing "2" to the parent and in the request with the
 * inherited start and end dates, and parses the reply as a marriage match. A reply whose first or
 * second star is blank after trimming is rejected with a TaskException carrying its JSON instead
 * of being returned.
 */
package com.Fendavel.modules.data.dataGetter;

import android.text.TextUtils;

import com.Fendavel.Entity.fortune3.MarriageMatch;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.data.localRequest.star.StarPpInfoRequest;
import com.Fendavel.task.TaskException;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class CareerPersonTwoGetter extends DateRangeGetter2<MarriageMatch> {

    public CareerPersonTwoGetter(SimpleDate start, SimpleDate end) {
        super("2", start, end);
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    MarriageMatch requestCareerPerson(){
        StarPpInfoRequest starPpInfoRequest = new StarPpInfoRequest("2", startDate, endDate);
        MarriageMatch result = mHttpModule.post(starPpInfoRequest, MarriageMatch.class);
        if(TextUtils.isEmpty(result.getFirstStar().trim()) || TextUtils.isEmpty(result.getSecondStar().trim())) {
            throw new TaskException("get CareerPerson ok,but result is empty:" + JsonUtils.toJson(result));
        }
        return result;
    }

    @Override
    MarriageMatch doRequest() {
        return requestCareerPerson();
    }

}
