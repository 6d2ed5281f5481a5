package com.Fendavel.modules.data.localRequest.advice;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * The advice article of one day (InfoAdvice: its title and view count).
 */
public class AdviceRequest extends EndpointRequest {
    @FieldAlias(name = "ddate")
    private SimpleDate date;

    /**
     * Only year, month and day of the DateInfo are sent; the padded date is what gets signed.
     */
    public AdviceRequest(DateInfo dateInfo) {
        super("adviceinfo");
        date = new SimpleDate(dateInfo.year, dateInfo.month, dateInfo.day);
        buildCheckCode(date.formatStandard());
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
