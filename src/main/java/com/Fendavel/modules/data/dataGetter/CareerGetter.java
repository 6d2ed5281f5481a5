/*
 * Fetches a person's career index. doRequest posts a luck request built from the person and
 * today's date and parses the reply into Career. The other overrides hand the PeopleDataGetter2
 * base the demo text, a custom string and a fixed rule id.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.Career;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 事业指数
 */
@Keep
public class CareerGetter extends PeopleDataGetter2<Career> {

    public CareerGetter(@NonNull PeopleInfo info) {
        super(info);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    Career doRequest() {
        // Always uses today's date, not a caller-supplied one, so the result describes the day the
        // request runs.
        YunShiParam param = new YunShiParam(mInfo, DateInfo.getToday());
        LuckParam luckParam = new LuckParam(5019,
                JsonUtils.toJson(param));
        LuckResult result = mHttpModule.post(luckParam,
                LuckResult.class);
        // Whatever LuckResult.parse yields is returned as is, with no null check here.
        return result.parse(Career.class);
    }

    @Override
    String getDemoString() {
        // Only demo people get the fixed analysis text; everyone else gets null.
        return mInfo.isDemo() ? FateTextData.careerAnalysis : null;
    }

    @Override
    String getCustomInfo() {
        // Sex and birthday joined by one pipe, with no date of the request in it.
        return mInfo.getSex() + "|" + mInfo.getBirthDay();
    }

    @Override
    int getRuleId() {
        return 42014;
    }
}
