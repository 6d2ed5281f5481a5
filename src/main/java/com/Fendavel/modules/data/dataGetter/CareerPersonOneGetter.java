/*
 * Requests the first kind of star pairing, passing "1" to the parent and in the request along with
 * the inherited start and end dates. A reply whose first or second star is blank after trimming is
 * rejected with a TaskException carrying the reply as JSON, so it is never returned.
 */
package com.Fendavel.modules.data.dataGetter;

import android.text.TextUtils;

import com.Fendavel.Entity.fortune3.MatchSummary;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.data.localRequest.star.StarPpInfoRequest;
import com.Fendavel.task.TaskException;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class CareerPersonOneGetter extends DateRangeGetter2<MatchSummary> {

    public CareerPersonOneGetter(SimpleDate start, SimpleDate end) {
        super("1", start, end);
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    MatchSummary requestCareerPerson() {
        StarPpInfoRequest starPpInfoRequest = new StarPpInfoRequest("1", startDate, endDate);
        MatchSummary result = mHttpModule.post(starPpInfoRequest,  MatchSummary.class);
        // Whitespace-only names such as " " trim to empty and count as missing.
        if(TextUtils.isEmpty(result.getFirstStar().trim()) || TextUtils.isEmpty(result.getSecondStar().trim())) {
            throw new TaskException("get CareerPerson ok,but result is empty:" + JsonUtils.toJson(result));
        }
        return result;
    }

    @Override
    MatchSummary doRequest() {
        return requestCareerPerson();
    }
}
