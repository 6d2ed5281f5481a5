/*
 * Fetches a name's yearly fortune for the profile's year through PeopleDataGetter2 under rule
 * 42010. doRequest posts a NameYearRequest built from the profile. isNeedConsume decides
 * consumption: nonzero error codes never consume, and on success the profile's year is compared
 * with the year in the server config.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.net.request.ApiException;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.data.localRequest.getName.NameYearRequest;
import com.Fendavel.modules.data.localRequest.getName.NameYearResult;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 姓名流年
 */
@Keep
public class NameYearGetter extends PeopleDataGetter2<NameYearResult> {

    public NameYearGetter(PeopleInfo info) {
        super(info);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    NameYearResult doRequest() {
        return mHttpModule.post(new NameYearRequest(mInfo), NameYearResult.class);
    }

    @Override
    String getConsumeInfo() {
        // The year is part of both strings, so each year of the same name and sex gets its own
        // strings.
        return mInfo.getSimpleName() + "|" + mInfo.getSex() + "|" + mInfo.getYear();
    }

    @Override
    String getCustomInfo() {
        return mInfo.getPersonName() + "|" + mInfo.getSex() + "|" + mInfo.getYear();
    }

    @Override
    protected boolean isNeedConsume(NameYearResult result) {
        if (result.getErrorCode() == 0) {
            try {
                VersionInfo info = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
                // Consumption is skipped only when the profile's year is exactly one below the
                // server year: profile year 9 and server year 10 give -1, so false; any other gap
                // gives true.
                return mInfo.getYear() - info.getYear() != -1;
            } catch (ApiException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    int getRuleId() {
        return 42010;
    }
}
