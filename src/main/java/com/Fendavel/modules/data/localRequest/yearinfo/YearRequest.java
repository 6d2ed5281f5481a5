/*
 * Sends the year of a given date to the sxtsinfo endpoint and builds its check code from that year
 * written as decimal text.
 */
package com.Fendavel.modules.data.localRequest.yearinfo;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class YearRequest extends EndpointRequest {
    @FieldAlias(name = "year")
    private int year;

    public YearRequest(DateInfo dateInfo) {
        super("sxtsinfo");
        this.secretKey = "YOUR_CHECK_KEY";
        year = dateInfo.year;
        // The secret key is assigned before this call. For a date in 2024, for example, the input
        // here is "2024".
        buildCheckCode(String.valueOf(this.year));
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
