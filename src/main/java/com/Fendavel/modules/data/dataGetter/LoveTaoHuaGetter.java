/*
 * Fetches a person's love-match result. The whole PeopleInfo is serialized to JSON as the request
 * payload, with no date, and the reply is parsed into CLoveTaoHuaResult.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.CLoveTaoHuaResult;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 桃花姻缘
 */
@Keep
public class LoveTaoHuaGetter extends BaseDataGetter<CLoveTaoHuaResult> {

    private PeopleInfo mInfo;

    public LoveTaoHuaGetter(PeopleInfo peopleInfo) {
        mInfo = peopleInfo;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    CLoveTaoHuaResult doRequest() {
        LuckParam luckParam = new LuckParam(5013,
                JsonUtils.toJson(mInfo));
        LuckResult result = mHttpModule.post(luckParam,
                LuckResult.class);
        return result.parse(CLoveTaoHuaResult.class);
    }

    @Override
    String getCustomInfo() {
        // The same full JSON serves as custom info, so a change to any serialized field of the
        // person gives a different string.
        return JsonUtils.toJson(mInfo);
    }

    @Override
    String getDemoString() {
        // Only demo people get the fixed matching text; null otherwise.
        return mInfo.isDemo() ? FateTextData.marriageMatch : null;
    }
}
