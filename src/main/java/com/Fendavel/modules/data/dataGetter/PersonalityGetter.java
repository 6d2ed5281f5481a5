/*
 * Fetches personality traits for a profile. The whole profile is serialized to JSON, sent with
 * request code 5001 and the reply parsed into CPersonalityResult. Every serialized field therefore
 * affects both the request and the identifying string; demo profiles get fixed text.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.CPersonalityResult;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 性格特征
 */
@Keep
public class PersonalityGetter extends DataGetter<CPersonalityResult> {

    //要查询的档案
    private PeopleInfo mInfo;

    public PersonalityGetter(PeopleInfo info) {
        mInfo = info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    CPersonalityResult doRequest() {
        LuckParam request = new LuckParam(5001, JsonUtils.toJson(mInfo));
        LuckResult response = mHttpModule.post(request, LuckResult.class);

        // The parsed value is returned without a check, null included.
        return response.parse(CPersonalityResult.class);
    }

    @Override
    String getCustomInfo() {
        // Keyed on the full profile, matching what is sent.
        return JsonUtils.toJson(mInfo);
    }

    @Override
    String getDemoString() {
        // Demo profiles get FateTextData.characterAnalysis; all others get null.
        if (mInfo.isDemo()) {
            return FateTextData.characterAnalysis;
        }
        return null;
    }
}
