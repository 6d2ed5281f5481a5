package com.Fendavel.modules.data.localRequest.getName;

import com.Fendavel.Entity.PEP_NAME;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Name flowing year (姓名流年): the luck of a name and sex in one year. The year is the profile's
 * year, which the name-year page sets to the year being read. The answer is a NameYearResult.
 */
public class NameYearRequest extends EndpointRequest {
    @FieldAlias(name = "pepname")
    private PEP_NAME name;

    @FieldAlias(name = "sex")
    private String sex;

    @FieldAlias(name = "year")
    private int year;

    public NameYearRequest(PeopleInfo info) {
        super("nameyear");
        name = new PEP_NAME();
        name.sFamilyName = info.getFirstName();
        name.sSecondName = info.getSecondName();
        sex = info.getSex();
        year = info.getYear();
        buildCheckCode(info.getSimpleName());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
