/*
 * Builds a request for the "sanshaday" endpoint that sends a begin and end date under the aliases
 * begdate and enddate, with a check code built from the end date's day only.
 */
package com.Fendavel.modules.data.localRequest.daterange;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

public class DateRangeRequest extends EndpointRequest {
    @FieldAlias(name = "begdate")
    private SimpleDate beginDate;

    @FieldAlias(name = "enddate")
    private SimpleDate endDate;

    public DateRangeRequest(SimpleDate beginDate, SimpleDate endDate){
        super("sanshaday");
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.secretKey = "YOUR_CHECK_KEY";
        // The secret key is assigned just before this call, so it is already in place when the
        // check code is built; a null endDate throws here.
        buildCheckCode(this.endDate.getDay());
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
