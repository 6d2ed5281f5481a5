/*
 * Fetches a zodiac sign's yearly fortune. doRequest sends the literal period "year" with the sign
 * name, and the identifying string joins the date's year and the sign with "|".
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.LjjSxYunShiInfo;
import com.Fendavel.modules.data.localRequest.zodiac.ZodiacYunShiRequest;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 生肖运势获取器
 */
@Keep
public class SxLuckGetter extends DataGetter<LjjSxYunShiInfo> {

    private final DateInfo mDateInfo;
    private final String mShenXiao;

    public SxLuckGetter(@NonNull DateInfo date, @NonNull String shenXiao) {
        mDateInfo = date;
        mShenXiao = shenXiao;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    LjjSxYunShiInfo doRequest() {
        // Only the sign goes into the request; the date is used only in getCustomInfo, where year
        // Y and sign S give "Y|S".
        ZodiacYunShiRequest request = new ZodiacYunShiRequest("year", mShenXiao);
        return mHttpModule.post(request, LjjSxYunShiInfo.class);
    }

    @Override
    String getCustomInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(mDateInfo.getYear()).append("|").append(mShenXiao);
        return sb.toString();
    }
}
