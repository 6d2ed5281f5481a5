/*
 * Fetches a person's yearly luck for one date as a paid result. The person and date are sent as
 * JSON inside a LuckParam with code 5010, the reply is parsed into LuckExpForYear, and payment is
 * checked under rule 45010. Results are keyed by the person's sex-based consume parameter and the
 * date's year, and a demo person gets built-in text.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.LuckExpForYear;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.Fendavel.core.json.JsonUtils;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class YearLuckGetter extends PeopleDataGetter2<LuckExpForYear> {

    private final DateInfo mDateInfo;

    public YearLuckGetter(PeopleInfo info, DateInfo dateInfo){
        super(info);
        mDateInfo = dateInfo;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    LuckExpForYear doRequest() {
        YunShiParam yuanShiParam = new YunShiParam(mInfo, mDateInfo);
        String json = JsonUtils.toJson(yuanShiParam);

        LuckParam param = new LuckParam(5010, json);

        LuckResult result = mHttpModule.post(param, LuckResult.class);
        return result.parse(LuckExpForYear.class);
    }

    @Override
    String getCustomInfo() {
        return mInfo.getConsumeParamBySex() + "|" + mDateInfo.getYear();
    }

    @Override
    int getRuleId() {
        return 45010;
    }


    @Override
    protected boolean isNeedConsume(LuckExpForYear obj) {
        DateInfo today = CalendarUtil.toLunarInfoDate(DateInfo.getToday());
        DateInfo year = CalendarUtil.toLunarInfoDate(mDateInfo);
        // Years are compared in lunar terms. With today's lunar year Y, years Y and Y-1 give diff
        // 0 or 1 and are free, while Y+1 (diff -1) or Y-2 (diff 2) need payment.
        int diff = today.getYear() - year.getYear();
        return (diff < 0 || diff > 1);
    }

    @Override
    String getDemoString() {
        if(mInfo.isDemo())
            return FateTextData.yearFateMonthly2011;
        return super.getDemoString();
    }
}
