/*
 * Fetches zodiac special info by posting a YearRequest built from the date, identified by that
 * date's year alone.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.SxTsInfo;
import com.Fendavel.modules.data.localRequest.yearinfo.YearRequest;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 生肖特殊
 */
@Keep
public class SxTsGetter extends DataGetter<SxTsInfo> {

    private DateInfo mDateInfo;

    public SxTsGetter(DateInfo date) {
        mDateInfo = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    SxTsInfo doRequest() {
        return mHttpModule.post(new YearRequest(mDateInfo), SxTsInfo.class);
    }

    @Override
    String getCustomInfo() {
        StringBuilder sb = new StringBuilder();
        // Only the year is used, so every date in the same year gives the same string.
        sb.append(mDateInfo.getYear());
        return sb.toString();
    }
}
