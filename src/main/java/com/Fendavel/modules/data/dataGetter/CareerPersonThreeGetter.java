/*
 * Requests the third kind of star pairing for the inherited start and end dates plus a suffix,
 * passing "3" to the parent. The suffix goes into the request and is appended to the parent's
 * cache key, so each suffix is stored apart. A reply with a blank first or second star is rejected
 * with a TaskException holding its JSON.
 */
package com.Fendavel.modules.data.dataGetter;

import android.text.TextUtils;

import com.Fendavel.Entity.fortune3.CareerMatch;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.data.localRequest.star.StarPairRequest;
import com.Fendavel.task.TaskException;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class CareerPersonThreeGetter extends DateRangeGetter2<CareerMatch> {
    private String suffix;

    public CareerPersonThreeGetter(SimpleDate start, SimpleDate end, String suffix) {
        super("3", start, end);
        this.suffix = suffix;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    CareerMatch requestCareerPerson() {
        StarPairRequest starPairRequest = new StarPairRequest(startDate, endDate, suffix);
        CareerMatch result = mHttpModule.post(starPairRequest, CareerMatch.class);
        if(TextUtils.isEmpty(result.getFirstStar().trim()) || TextUtils.isEmpty(result.getSecondStar().trim())) {
            throw new TaskException("get CareerPerson ok,but result is empty:" + JsonUtils.toJson(result));
        }
        return result;
    }

    @Override
    CareerMatch doRequest() {
        return requestCareerPerson();
    }

    @Override
    String getCustomInfo() {
        // For example, a parent key K and suffix "x" give "K|x".
        return super.getCustomInfo() + "|" + suffix;
    }
}
