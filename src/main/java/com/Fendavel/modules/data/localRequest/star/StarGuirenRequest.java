/*
 * Request for the "starguiren" endpoint that sends a person's sex, name and birth date, plus a
 * step value given by the caller.
 */
package com.Fendavel.modules.data.localRequest.star;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

public class StarGuirenRequest extends StarRequest {
    @FieldAlias(value = "sex")
    private String sex;
    @FieldAlias(value = "istep")
    private String step;
    @FieldAlias(value = "peoname")
    private String peopleName;
    @FieldAlias(value = "birthdate")
    private SimpleDate birthDate;

    public StarGuirenRequest(String step, PeopleInfo data) {
        sex = data.getSex();
        this.step = step;
        peopleName = data.getPersonName();
        // Reads the public iYear, iMonth and iDay fields and turns each into a string by
        // concatenation, so month 7 becomes "7".
        birthDate = new SimpleDate("" + data.iYear, "" + data.iMonth, "" + data.iDay);
        // The key used here was set by StarRequest's constructor, which ran before this body.
        buildCheckCode(peopleName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + "starguiren?sid=" + ModuleProvider.getAccountModule().getCurrentLogin().getSid();
    }
}
