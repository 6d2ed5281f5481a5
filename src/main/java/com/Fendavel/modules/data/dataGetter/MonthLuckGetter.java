/*
 * Fetches a person's luck for one month, chosen through a date, by posting a luck request built
 * from the person and that date and parsing the reply into LuckExpForMonth. The custom string
 * identifies the lunar month of the date and flags a leap month. The consume string and the rule
 * id are shared in form with DayLuckGetter, and so is the window rule deciding when the date lies
 * outside the months around today.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.LuckExpForMonth;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Locale;

@Keep
public class MonthLuckGetter extends PeopleDataGetter2<LuckExpForMonth> {
    private static final String TAG = "MonthLuckGetter";
    private final DateInfo mDateInfo;

    public MonthLuckGetter(PeopleInfo info, DateInfo date) {
        super(info);
        mDateInfo = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    LuckExpForMonth doRequest() {
        YunShiParam param = new YunShiParam(mInfo, mDateInfo);
        LuckParam luckParam = new LuckParam(5011,
                JsonUtils.toJson(param));
        LuckResult result = mHttpModule.post(luckParam,
                LuckResult.class);
        return result.parse(LuckExpForMonth.class);
    }

    @Override
    String getDemoString() {
        return mInfo.isDemo() ? FateTextData.monthFateLuck2011 : null;
    }

    @Override
    String getCustomInfo() {
        // The lunar conversion is applied to mDateInfo.copy() rather than to mDateInfo, which
        // doRequest and getConsumeInfo also read.
        DateInfo oDate = CalendarUtil.toLunarInfoDate(mDateInfo.copy());
        // Lunar year and two-digit month are joined by a pipe; for example, lunar month 3 of year
        // Y gives Y|03.
        String sLuckDate = oDate.getYear() + "|" + String.format(Locale.getDefault(), "%02d", oDate.getMonth());
        // A leap month appends |true, so Y|03 and Y|03|true stay distinct.
        if (oDate.isRunYue()) {
            sLuckDate += "|true";
        }
        // Birth hour and LlHour are concatenated without a separator, followed by the lunar month
        // text.
        return mInfo.getSex() + "|" + mInfo.getBirthHour() + mInfo.getLlHour() + "|" + sLuckDate;
    }

    @Override
    String getConsumeInfo() {
        // Uses the month string of mDateInfo as given, not the lunar month built for the custom
        // string.
        return mInfo.getConsumeParamBySex() + "|" + mDateInfo.getMonthString();
    }

    @Override
    int getRuleId() {
        return 45011;
    }

    @Override
    protected boolean isNeedConsume(LuckExpForMonth data) {
        // Builds a window from lunar day 1 of the month before today's to lunar day 30 of the
        // month after. For example, with today in lunar month 5 the window runs from month 4 day 1
        // to month 6 day 30.
        DateInfo today = CalendarUtil.toLunarInfoDate(DateInfo.getToday());
        DateInfo firstDayCurMonth = CalendarUtil.toLunarInfoDate(CalendarUtil.addMonths(today, -1));
        firstDayCurMonth.setDay(1);
        DateInfo lastDayCurMonth = CalendarUtil.toLunarInfoDate(CalendarUtil.addMonths(today, 1));
        lastDayCurMonth.setDay(30);
        int firstDayCurMonthNumber = CalendarUtil.toDateNumber(firstDayCurMonth);
        int lastDayCurMonthNumber = CalendarUtil.toDateNumber(lastDayCurMonth);
        int selectNumber = CalendarUtil.toDateNumber(CalendarUtil.toLunarInfoDate(mDateInfo));
        // True only outside that window: a date in lunar month 8 gives true, one in month 6 gives
        // false.
        return selectNumber > lastDayCurMonthNumber || selectNumber < firstDayCurMonthNumber;
    }
}
