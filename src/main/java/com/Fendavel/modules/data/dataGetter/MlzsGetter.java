/*
 * Fetches MlZsInfo for a person on a chosen date by posting a luck request built from both. When
 * parsing yields null it throws TaskException with the raw response instead of returning null.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.MlZsInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.task.TaskException;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.modules.data.localRequest.getLuck.YunShiParam;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class MlzsGetter extends BaseDataGetter<MlZsInfo> {
    private final PeopleInfo mInfo;
    private final DateInfo mDateInfo;

    public MlzsGetter(PeopleInfo peopleInfo, DateInfo date) {
        this.mInfo = peopleInfo;
        this.mDateInfo = date;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    MlZsInfo doRequest() {
        YunShiParam param2 = new YunShiParam(mInfo, mDateInfo);
        LuckParam luckParam2 = new LuckParam(5028,
                JsonUtils.toJson(param2));
        LuckResult result2 = mHttpModule.post(luckParam2,
                LuckResult.class);
        MlZsInfo parse = result2.parse(MlZsInfo.class);
        // A null parse means the reply arrived but did not fit MlZsInfo.
        if (parse != null) {
            return parse;
        } else {
            throw new TaskException("getMLZS ok,by parse error:" + result2.getResponse());
        }
    }

    @Override
    String getDemoString() {
        // Only demo people get the fixed fortune text; null otherwise.
        return mInfo.isDemo() ? FateTextData.dailyFortune : null;
    }

    @Override
    String getCustomInfo() {
        String birthHour = mInfo.getBirthHour();
        String dayStr = mDateInfo.getDayString();
        // Birth hour comes before sex here and LlHour is left out, unlike DayTitleExpGetter. For
        // example, birth hour 08 and sex 1 give 081|D for day string D.
        return birthHour + mInfo.sSex + "|" + dayStr;
    }
}
