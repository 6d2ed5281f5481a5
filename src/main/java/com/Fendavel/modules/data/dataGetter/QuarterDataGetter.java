/*
 * Fetches a SanshaCalendar for the quarter that contains a given date. The constructor turns the
 * date's month into a quarter number once. fetchQuarter has CommonUtils fill that quarter's start
 * and end dates for the year, posts a DateRangeRequest over them, then stamps the quarter and year
 * onto the result. The login flag goes to the UnbelievableDataGetter base.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.sansha.SanshaCalendar;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.data.localRequest.daterange.DateRangeRequest;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class QuarterDataGetter extends UnbelievableDataGetter<SanshaCalendar> {
    private DateInfo date;
    private int quarterNum;

    public QuarterDataGetter(DateInfo date, boolean doLogin) {
        super(doLogin);
        this.date = date;
        // Computed once here, so the request and getCustomInfo both use the same quarter.
        quarterNum = CommonUtils.monthToQuarter(this.date.getMonth());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    SanshaCalendar fetchQuarter() {
        // fillDatePeriods writes into this two-slot array: index 0 becomes the range start and
        // index 1 the end.
        SimpleDate[] dates = new SimpleDate[2];
        int year = date.getYear();
        CommonUtils.fillDatePeriods(quarterNum, year, dates);

        DateRangeRequest request = new DateRangeRequest(dates[0], dates[1]);
        SanshaCalendar result = mHttpModule.post(request, SanshaCalendar.class);
        // The parsed calendar is tagged with the quarter and year it was requested for, so callers
        // can tell which period it covers.
        result.setQuarterNum(quarterNum);
        result.setTargetYear(year);
        return result;
    }

    @Override
    SanshaCalendar doRequest() {
        return fetchQuarter();
    }

    /**
     * The string is year|quarter, so two dates in the same quarter of the same year give identical
     * info.
     */
    @Override
    String getCustomInfo() {
        return date.getYear() + "|" + quarterNum;
    }

    @Override
    int getRuleId() {
        return 42016;
    }
}
