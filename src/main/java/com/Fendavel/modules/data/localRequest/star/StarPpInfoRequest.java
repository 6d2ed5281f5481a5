/*
 * Request for the "starppinfo" endpoint that sends a step, two dates and a flag. Its check code
 * ties both dates to the current day.
 */
package com.Fendavel.modules.data.localRequest.star;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class StarPpInfoRequest extends StarRequest {
    @FieldAlias(value = "istep")
    private String step;
    @FieldAlias(value = "ddate")
    private SimpleDate date;
    @FieldAlias(value = "dtadate")
    private SimpleDate targetDate;
    @FieldAlias(value = "myflag")
    protected String flag;

    public StarPpInfoRequest(String step, SimpleDate date, SimpleDate targetDate) {
        this.step = step;
        this.date = date;
        this.targetDate = targetDate;
        String today = DateInfo.getToday().getFormatDateStr();
        // Joins each date's day, today's formatted date and the star key with "|", then hashes the
        // result. The key was set by StarRequest's constructor, and a null date throws
        // NullPointerException here.
        checkCode = StringUtils2.md5(this.date.getDay() + "|" + this.targetDate.getDay() + "|" + today + "|" + secretKey);
        // This is the default flag; subclasses such as StarPairRequest replace it after this
        // constructor returns.
        flag = "1";
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + "starppinfo?sid=" + ModuleProvider.getAccountModule().getCurrentLogin().getSid();
    }
}
