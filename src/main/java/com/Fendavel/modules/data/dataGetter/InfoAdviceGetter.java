/*
 * Fetches advice for one date by posting an AdviceRequest through the inherited HTTP module, with
 * the date's day string as its custom info.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.InfoAdvice;
import com.Fendavel.modules.data.localRequest.advice.AdviceRequest;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class InfoAdviceGetter extends BaseDataGetter<InfoAdvice> {
    private DateInfo mDate;

    public InfoAdviceGetter(@NonNull DateInfo date) {
        mDate = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected boolean canGetDataFromServer() {
        // Overrides the base check with a constant true, independent of any state.
        return true;
    }

    @Override
    InfoAdvice doRequest() {
        return mHttpModule.post(new AdviceRequest(mDate), InfoAdvice.class);
    }

    @Override
    String getCustomInfo() {
        return mDate.getDayString();
    }
}
