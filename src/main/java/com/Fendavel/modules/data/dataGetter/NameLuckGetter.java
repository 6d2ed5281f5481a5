/*
 * Fetches a name-fortune result for a profile through UnbelievableDataGetter, under rule 42004.
 * doRequest posts a NameYxParam, takes the raw body from the reply and reads it as a list, keeping
 * only the first entry. The consume string uses the simple name and the custom string the full
 * person name, each with sex appended.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.NameLuckInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.getName.NameYxParam;
import com.Fendavel.task.TaskException;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 姓名运势 获取器
 */
@Keep
public class NameLuckGetter extends UnbelievableDataGetter<NameLuckInfo> {

    public NameLuckGetter(PeopleInfo info, boolean force) {
        super(info, force);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    NameLuckInfo doRequest() {
        NameYxParam param = new NameYxParam(mInfo);
        //size>1 只显示第一个运势
        NameLuckInfo answer = mHttpModule.post(param, NameLuckInfo.class);
        // getSource holds the raw reply body; without it there is nothing to read as a list, so
        // the task fails.
        String responseString = answer.getSource();
        if (responseString == null) {
            throw new TaskException("get name luck ok,by parse error");
        }

        List<NameLuckInfo> nameLuckInfos = JsonUtils.fromJsonList(NameLuckInfo.class, responseString);
        // A body that is no list, such as a bare error code, is returned as read for getErrorCode;
        // entries after the first are dropped.
        return nameLuckInfos.isEmpty() ? answer : nameLuckInfos.get(0);
    }

    @Override
    String getConsumeInfo() {
        // getSimpleName is used here but getPersonName in getCustomInfo, so the two strings can
        // differ for the same profile.
        return mInfo.getSimpleName() + "|" + mInfo.getSex();
    }

    @Override
    String getCustomInfo() {
        return mInfo.getPersonName() + "|" + mInfo.getSex();
    }

    @Override
    String getDemoString() {
        if (mInfo.isDemo()) {
            return FateTextData.compatibilityReport;
        }
        return super.getDemoString();
    }

    @Override
    int getRuleId() {
        return 42004;
    }

    /**
     * Returns true only for error code 0; any nonzero code, such as one read from an error body,
     * returns false.
     */
    @Override
    protected boolean isNeedConsume(NameLuckInfo info) {
        return info.getErrorCode() == 0;
    }
}
