/*
 * Fetches wealth-collection data for a profile under rule 42015. doRequest pairs the profile with
 * today's date in a YunShiParam, sends it as JSON with request code 5021 and parses the reply into
 * Treasure. Demo profiles get fixed text.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.Treasure;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 招财领取数据获取器
 */
@Keep
public class TreasureGetter extends PeopleDataGetter2<Treasure> {

    public TreasureGetter(@NonNull PeopleInfo info) {
        super(info);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    Treasure doRequest() {
        // The date comes from DateInfo.getToday at request time rather than from the constructor.
        YunShiParam ysParam = new YunShiParam(mInfo, DateInfo.getToday());
        LuckParam request = new LuckParam(5021, JsonUtils.toJson(ysParam));
        LuckResult response = mHttpModule.post(request, LuckResult.class);
        // The parsed value is returned without a check, null included.
        return response.parse(Treasure.class);
    }

    @Override
    String getCustomInfo() {
        // Only sex and birthday go in, with no date or name, so sex 1 and birthday B give "1|B".
        return mInfo.getSex() + "|" + mInfo.getBirthDay();
    }

    @Override
    String getDemoString() {
        if (mInfo.isDemo()) {
            return FateTextData.wealthAnalysis;
        }
        return null;
    }

    @Override
    int getRuleId() {
        return 42015;
    }
}
