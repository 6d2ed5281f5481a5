/*
 * Fetches the title and description for a person's chosen day. doRequest posts a luck request
 * built from the person and the date and parses the reply into TitleExpForDay. When parsing yields
 * null it throws TaskException carrying the raw response.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.task.TaskException;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Description：天 标题+描述
 */
@Keep
public class DayTitleExpGetter extends BaseDataGetter<TitleExpForDay> {
    private final PeopleInfo mInfo;
    private final DateInfo mDateInfo;

    public DayTitleExpGetter(PeopleInfo info, DateInfo date) {
        mInfo = info;
        mDateInfo = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    TitleExpForDay doRequest() {
        YunShiParam param = new YunShiParam(mInfo, mDateInfo);
        LuckParam luckParam = new LuckParam(5022,
                JsonUtils.toJson(param));
        LuckResult result = mHttpModule.post(luckParam,
                LuckResult.class);
        TitleExpForDay r = result.parse(TitleExpForDay.class);
        // A null parse means the reply arrived but did not fit TitleExpForDay; the raw response
        // goes into the message for diagnosis.
        if (r == null) {
            throw new TaskException("get DayTitleExp ok,by parse error:" + result.getResponse());
        }
        return r;
    }

    @Override
    String getDemoString() {
        return mInfo.isDemo() ? FateTextData.monthlyExplain : null;
    }

    @Override
    String getCustomInfo() {
        String birthHour = mInfo.getBirthHour();
        String dayStr = mDateInfo.getDayString();
        // Reads the sSex and sLlHour fields directly. For example, sex 1, birth hour 08 and LlHour
        // 0 give 1|080|D for day string D.
        return mInfo.sSex + "|" + birthHour + mInfo.sLlHour + "|" + dayStr;
    }
}
