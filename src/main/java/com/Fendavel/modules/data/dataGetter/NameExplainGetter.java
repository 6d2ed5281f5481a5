/*
 * Fetches the explanation for a profile's name. doRequest wraps the person name in PEP_NAME, sends
 * it as JSON with request code 2002 and parses the reply into NameExplainInfo. The person name
 * alone is the identifying string.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.NameExplainInfo;
import com.Fendavel.Entity.PEP_NAME;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 名字详情
 */
@Keep
public class NameExplainGetter extends DataGetter<NameExplainInfo> {

    //要查询的档案
    private PeopleInfo mInfo;

    public NameExplainGetter(PeopleInfo info) {
        mInfo = info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    NameExplainInfo doRequest() {
        PEP_NAME pepName = new PEP_NAME(mInfo.getPersonName());
        LuckParam request = new LuckParam(2002,
                JsonUtils.toJson(pepName));
        LuckResult response = mHttpModule.post(request, LuckResult.class);
        // Whatever parse returns, null included, is passed back without a check.
        return response.parse(NameExplainInfo.class);
    }

    @Override
    String getCustomInfo() {
        return mInfo.getPersonName();
    }

    @Override
    String getDemoString() {
        if (mInfo.isDemo()) {
            return FateTextData.nameAnalysis;
        }
        // Non-demo profiles fall back to the parent's demo string.
        return super.getDemoString();
    }

}
