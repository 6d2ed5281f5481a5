package com.Fendavel.modules.data.localRequest.getLuck;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Input of the day-table functions: the person and the first solar day, as "yyyy-MM-dd". The week
 * function answers one entry per day from that day on, the hour function the twelve two-hour
 * periods of that day.
 */
public class WeeklyLuckParam {
    @FieldAlias(name = "pepInfo")
    private PeopleInfo mPeople;

    @FieldAlias(name = "sDate")
    private String mDate;

    public WeeklyLuckParam(PeopleInfo people, DateInfo date) {
        mPeople = people;
        mDate = date.getFormatDateStr();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
