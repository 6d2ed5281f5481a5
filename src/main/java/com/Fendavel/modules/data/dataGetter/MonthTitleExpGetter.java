/*
 * Fetches a profile's title-experience data for one month. doRequest wraps the profile and the
 * date in a YunShiParam, sends it as JSON with request code 5023 and parses the reply into
 * TitleExpForMonth. getCustomInfo builds an identifying string from sex, birth hour and the lunar
 * year and month of the date. getDemoString supplies fixed text for demo profiles.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TitleExpForMonth;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.Fendavel.task.TaskException;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.core.json.JsonUtils;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Locale;

/**
 * 月度头衔经验获取器
 */
@Keep
public class MonthTitleExpGetter extends DataGetter<TitleExpForMonth> {

    //用户档案
    private final PeopleInfo mInfo;

    //要查询的时间
    private final DateInfo mDateInfo;

    public MonthTitleExpGetter(PeopleInfo info, DateInfo dateInfo) {
        mInfo = info;
        mDateInfo = dateInfo;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    TitleExpForMonth doRequest() {
        YunShiParam param = new YunShiParam(mInfo, mDateInfo);
        LuckParam request = new LuckParam(5023, JsonUtils.toJson(param));
        LuckResult response = mHttpModule.post(request, LuckResult.class);

        TitleExpForMonth titleExp = response.parse(TitleExpForMonth.class);
        // A reply that does not parse fails the task with a TaskException carrying the raw reply,
        // so callers never get a null result from here.
        if (titleExp == null) {
            throw new TaskException("get MonthTitleExp ok,by parse error:" + response.getResponse());
        }
        return titleExp;
    }

    @Override
    String getCustomInfo() {
        DateInfo copy = mDateInfo.copy();
        DateInfo lunarInfo = CalendarUtil.toLunarInfoDate(copy);
        // The lunar month is zero-padded to two digits, so for lunar month 3 this part reads
        // "<year>|03".
        StringBuilder date = new StringBuilder(lunarInfo.getYear() + "|" + String.format(Locale.getDefault(), "%02d", lunarInfo.getMonth()));
        // A leap lunar month appends "|true", so a leap month and the regular month with the same
        // number give different strings.
        if (lunarInfo.isRunYue()) {
            date.append("|true");
        }
        String hourCode = mInfo.getBirthHour();
        // The hour code and sLlHour are joined with no separator between them, giving
        // sex|hourCodesLlHour|date.
        String builder = mInfo.sSex +
                "|" +
                hourCode +
                mInfo.sLlHour +
                "|" +
                date;
        return builder;
    }

    @Override
    String getDemoString() {
        // Demo profiles get FateTextData.dailyExplain; all others get null.
        if (mInfo.isDemo()) {
            return FateTextData.dailyExplain;
        }
        return null;
    }
}
