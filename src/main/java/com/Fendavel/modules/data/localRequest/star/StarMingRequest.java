/*
 * Request for the "starming" endpoint built from one person's name, sex and birth date, with a
 * check code derived from the name.
 */
package com.Fendavel.modules.data.localRequest.star;

import android.support.annotation.NonNull;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

public class StarMingRequest extends StarRequest {
    @FieldAlias(value = "peoname")
    private String peopleName;
    @FieldAlias(value = "sex")
    private String sex;
    @FieldAlias(value = "birthdate")
    private SimpleDate birthDate;

    public StarMingRequest(@NonNull PeopleInfo data) {
        this.peopleName = data.getPersonName();
        this.sex = data.getSex();
        // Unlike StarGuirenRequest, the date is parsed from PeopleInfo's formatted birthday string
        // through SimpleDate.createInstance rather than built from separate numeric parts.
        this.birthDate = SimpleDate.createInstance(data.getFormatBirthDay());
        buildCheckCode(peopleName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        // The sid is looked up from the current login at call time.
        return ApiUrls.baseUrl + "starming?sid=" + ModuleProvider.getAccountModule().getCurrentLogin().getSid();
    }
}
