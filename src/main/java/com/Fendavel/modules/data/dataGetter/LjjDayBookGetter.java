/*
 * Fetches the almanac day record for a date through a DayBookRequest, using the formatted date
 * string as custom info. It also filters what reaches the base class's saveOrUpdate.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.LjjDayInfo;
import com.Fendavel.modules.data.localRequest.almanac.DayBookRequest;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.orm.frame.StringUtils;

@Keep
public class LjjDayBookGetter extends BaseDataGetter<LjjDayInfo> {
    private DateInfo mDateInfo;

    public LjjDayBookGetter(DateInfo date) {
        mDateInfo = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    LjjDayInfo doRequest() {
        return mHttpModule.post(new DayBookRequest(mDateInfo), LjjDayInfo.class);
    }

    @Override
    String getCustomInfo() {
        return mDateInfo.getFormatDateStr();
    }

    @Override
    void saveOrUpdate(LjjDayInfo ljjDayInfo) {
        // Passes on null, results whose isGoWeb() is true, and records whose strGzDay is non-empty
        // per StringUtils.isEmpty. Any other record, with an empty strGzDay, is not saved.
        if (ljjDayInfo == null || ljjDayInfo.isGoWeb() || !StringUtils.isEmpty(ljjDayInfo.strGzDay)) {
            super.saveOrUpdate(ljjDayInfo);
        }
    }
}
