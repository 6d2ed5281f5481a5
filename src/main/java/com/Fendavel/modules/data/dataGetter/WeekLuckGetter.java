/*
 * Fetches a constellation's weekly fortune for a profile and a week date. doRequest builds a
 * WeeklyLuckParam from both, sends it as JSON with request code 5027 and turns an unparsable reply
 * into a TaskException. It runs init with the date before returning. Demo profiles get fixed text.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.WeeklyLuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.task.TaskException;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 星座周运势 获取器
 */
@Keep
public class WeekLuckGetter extends DataGetter<WeeklyLuck> {

    private final DateInfo mDateInfo;

    /**
     * Not final, unlike mDateInfo, but set only in the constructor.
     */
    private PeopleInfo mInfo;

    public WeekLuckGetter(@NonNull PeopleInfo info, @NonNull DateInfo dateInfo) {
        mInfo = info;
        mDateInfo = dateInfo;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    WeeklyLuck doRequest() {
        // This is the same parameter type ScjxGetter uses; the two differ in request code, 5027
        // here versus 9006.
        WeeklyLuckParam param = new WeeklyLuckParam(mInfo, mDateInfo);

        LuckParam request = new LuckParam(5027, JsonUtils.toJson(param));
        LuckResult response = mHttpModule.post(request, LuckResult.class);

        WeeklyLuck scjx = response.parse(WeeklyLuck.class);
        if (scjx == null) {
            throw new TaskException("getScjxHours ok,by parse error:" + response.getResponse());
        }
        // init is given the queried date, unlike ScjxHours.init, which takes no argument.
        scjx.init(mDateInfo);
        return scjx;
    }

    @Override
    String getCustomInfo() {
        // The key ends in the week's date, so each week of a month has its own key.
        return mInfo.getPersonName() + "|" + mInfo.getBirthDay() + "|" + mInfo.getBirthHour() + "|" + mDateInfo.getFormatDateStr();
    }

    @Override
    String getDemoString() {
        // Demo profiles get FateTextData.lifeYearScores; all others get null.
        if (mInfo.isDemo()) {
            return FateTextData.lifeYearScores;
        }
        return null;
    }

}
