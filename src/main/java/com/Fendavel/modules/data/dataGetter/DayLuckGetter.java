package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.LuckExpForDay;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Fetches a person's luck for one chosen day by posting a luck request built from the person and
 * the date, parsed into LuckExpForDay. The overrides supply demo text, a per-day custom string, a
 * per-month consume string and a rule id. They also decide whether the date falls outside a window
 * around the current lunar month.
 */
@Keep
public class DayLuckGetter extends PeopleDataGetter2<LuckExpForDay> {
    private static final String TAG = "DayLuckGetter";
    private final DateInfo mDateInfo;

    public DayLuckGetter(PeopleInfo info, DateInfo date) {
        super(info);
        mDateInfo = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    LuckExpForDay doRequest() {
        YunShiParam param = new YunShiParam(mInfo, mDateInfo);
        LuckParam luckParam = new LuckParam(5012,
                JsonUtils.toJson(param));
        LuckResult result = mHttpModule.post(luckParam,
                LuckResult.class);
        return result.parse(LuckExpForDay.class);
    }

    @Override
    String getDemoString() {
        return mInfo.isDemo() ? FateTextData.yearFateLuck2011 : null;
    }

    @Override
    String getCustomInfo() {
        // Birth hour and LlHour are concatenated without a separator; the day string ends the
        // text.
        return mInfo.getSex() + "|" + mInfo.getBirthHour() + mInfo.getLlHour() +
                "|" + mDateInfo.getDayString();
    }

    @Override
    String getConsumeInfo() {
        // Only the month of the chosen date enters, so every day of one month yields the same
        // string.
        return mInfo.getConsumeParamBySex() + "|" + mDateInfo.getMonthString();
    }

    @Override
    int getRuleId() {
        return 45011;
    }

    @Override
    protected boolean isNeedConsume(LuckExpForDay data) {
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
        // True only outside the window: with the window above, a date in lunar month 8 gives true
        // and one in month 5 gives false.
        return selectNumber > lastDayCurMonthNumber || selectNumber < firstDayCurMonthNumber;
    }
}
