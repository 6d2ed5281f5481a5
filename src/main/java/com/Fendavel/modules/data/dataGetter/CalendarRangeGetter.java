/*
 * Fetches a lockable divination result for a start key, an end key and a date, and caches it under
 * those three values. The date's standard format is the key for the unlock-status query, and 30002
 * is its service code.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.fortune.DivineResult;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.data.localRequest.fengshui.MingGuaRequest;
import com.nd.sdp.imapp.fix.Hack;

public class CalendarRangeGetter extends UnlockableDataGetter<DivineResult> {
    private String startKey;
    private String endKey;
    private SimpleDate date;

    public CalendarRangeGetter(String startKey, String endKey, SimpleDate date) {
        super(date.formatStandard());
        this.startKey = startKey;
        this.endKey = endKey;
        this.date = date;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    DivineResult requestCalendarRange() {
        MingGuaRequest request = new MingGuaRequest(startKey, endKey, date);
        return mHttpModule.post(request, DivineResult.class);
    }

    @Override
    int getServiceCode() {
        return 30002;
    }

    @Override
    Object doRequest() {
        return requestCalendarRange();
    }

    @Override
    String getCustomInfo() {
        // Cache key: for example, startKey "a" and endKey "b" give "a|b|" followed by
        // date.formatDate().
        return startKey + "|" + endKey + "|" + date.formatDate();
    }
}
