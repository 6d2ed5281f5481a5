package com.Fendavel.modules.data.localRequest.almanac;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 老黄历 一日信息 (LjjDayInfo) for one day.
 */
public class DayBookRequest extends EndpointRequest {
    @FieldAlias(name = "ddate")
    private SimpleDate date;

    /**
     * Only year, month and day of the DateInfo are sent; the padded date is what gets signed.
     */
    public DayBookRequest(DateInfo dateInfo) {
        super("daybook");
        date = new SimpleDate(dateInfo.year, dateInfo.month, dateInfo.day);
        buildCheckCode(date.formatStandard());
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
