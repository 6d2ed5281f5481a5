/*
 * Fetches name-plate data. The profile's person name is wrapped in PEP_NAME, sent as JSON with
 * request code 2001 and the reply parsed into NamePlateInfo; it follows the same steps as
 * NameExplainGetter except for the code and result type.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.NamePlateInfo;
import com.Fendavel.Entity.PEP_NAME;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 姓名牌
 */
@Keep
public class NamePlateGetter extends DataGetter<NamePlateInfo> {

    //要查询的档案
    private PeopleInfo mInfo;

    public NamePlateGetter(PeopleInfo info) {
        mInfo = info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    NamePlateInfo doRequest() {

        PEP_NAME pep_name = new PEP_NAME(mInfo.getPersonName());
        LuckParam request = new LuckParam(2001, JsonUtils.toJson(pep_name));
        LuckResult response = mHttpModule.post(request, LuckResult.class);
        // The parsed value is returned without a check, null included.
        return response.parse(NamePlateInfo.class);
    }

    @Override
    String getCustomInfo() {
        return mInfo.getPersonName();
    }

    @Override
    String getDemoString() {
        if (mInfo.isDemo()) {
            return FateTextData.kxNameData;
        }
        // Non-demo profiles fall back to the parent's demo string.
        return super.getDemoString();
    }
}
