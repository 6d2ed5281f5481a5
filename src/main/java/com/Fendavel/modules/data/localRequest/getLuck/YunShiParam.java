package com.Fendavel.modules.data.localRequest.getLuck;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Input of the luck functions that read one person at one date: the person as the luck API takes
 * it everywhere (the PeopleInfo JSON), and the date to read, a solar date. The function id decides
 * whether its year, month or day counts; a month is the lunar month that holds this solar date.
 */
public class YunShiParam {
    @FieldAlias(name = "pepInfo")
    private PeopleInfo mPeople;

    @FieldAlias(name = "dateInfo")
    private DateInfo mDate;

    public YunShiParam(PeopleInfo people, DateInfo date) {
        mPeople = people;
        mDate = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
