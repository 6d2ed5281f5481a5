/*
 * Fetches the hourly almanac data for a date by posting an HourJxRequest, using the formatted date
 * string as its custom info.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.LjjDayScJx;
import com.Fendavel.modules.data.localRequest.almanac.HourJxRequest;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class LjjHourGetter extends BaseDataGetter<LjjDayScJx> {
    private DateInfo mDateInfo;
    public LjjHourGetter(DateInfo date) {
        mDateInfo = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    LjjDayScJx doRequest() {
        return mHttpModule.post(new HourJxRequest(mDateInfo), LjjDayScJx.class);
    }

    @Override
    String getCustomInfo() {
        return mDateInfo.getFormatDateStr();
    }
}
