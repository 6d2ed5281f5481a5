/*
 * Fetches a name-matching result for a profile by posting a NameMatchParam built from it, with no
 * further parsing. It uses the consumption flow of UnbelievableDataGetter under rule 42009,
 * counting consumption only on error code 0.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.NameMatchingResult;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.modules.data.localRequest.getName.NameMatchParam;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 姓名匹配
 */
@Keep
public class NameMatchingGetter extends UnbelievableDataGetter<NameMatchingResult> {

    public NameMatchingGetter(PeopleInfo info, boolean force) {
        super(info, force);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    NameMatchingResult doRequest() {
        NameMatchParam param = new NameMatchParam(mInfo);
        return mHttpModule.post(param, NameMatchingResult.class);
    }

    @Override
    String getConsumeInfo() {
        //去掉 -
        return mInfo.getPersonName().replace("-", "");
    }

    @Override
    String getCustomInfo() {
        // Unlike getConsumeInfo, the hyphen is kept: a name "A-B" gives "A-B" here and "AB" there.
        String name = mInfo.getPersonName();
        return name;
    }

    @Override
    String getDemoString() {
        // Demo profiles get FateTextData.compatibilityTraits; all others get null.
        if (mInfo.isDemo()) {
            return FateTextData.compatibilityTraits;
        }
        return null;
    }

    @Override
    protected boolean isNeedConsume(NameMatchingResult info) {
        return info.getErrorCode() == 0;
    }

    @Override
    int getRuleId() {
        return 42009;
    }
}
