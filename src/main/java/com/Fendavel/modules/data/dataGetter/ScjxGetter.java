/*
 * Fetches hour-by-hour fortune for a profile and date with request code 9006 under payment rule
 * 49001, and widens the consumption check with a second payment id. doRequest parses the reply
 * into ScjxHours, rejects null or empty results and calls init before returning.
 * checkConsumeStatus first asks the parent. If that fails and the day of month is 15 or later, it
 * looks up payment 49002 for the same consume string.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.ScjxHours;
import com.Fendavel.Entity.FateTextData;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.getLuck.WeeklyLuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckParam;
import com.Fendavel.modules.data.localRequest.getLuck.LuckResult;
import com.Fendavel.task.TaskException;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 时辰吉凶 获取器
 */
@Keep
public class ScjxGetter extends PeopleDataGetter2<ScjxHours> {

    private final DateInfo mDateInfo;

    public ScjxGetter(@NonNull PeopleInfo info, @NonNull DateInfo dateInfo) {
        super(info);
        mDateInfo = dateInfo;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected boolean checkConsumeStatus(ScjxHours scjxHours) {
        boolean status = super.checkConsumeStatus(scjxHours);
        // Example: day 20 with a failed parent check queries payment 49002; day 14 returns the
        // parent's false at once.
        if (!status && mDateInfo.getDay() >= 15) {
            try {
                PaymentDetail detail = ModuleProvider.getPayModule().getPaymentDetail(49002, getConsumeInfo());
                // A successful 49002 payment marks the result consumed and reports true even
                // though the parent check failed.
                if (detail.isSuccess()) {
                    scjxHours.setConsumed();
                    return true;
                } else {
                    // Otherwise the payment detail is attached to the result and the method still
                    // returns false.
                    scjxHours.setPaymentDetail(detail);
                }
            } catch (Exception e) {
                // Lookup errors are printed and swallowed, so the parent's status stands.
                e.printStackTrace();
            }
        }

        return status;
    }

    @Override
    ScjxHours doRequest() {
        WeeklyLuckParam param = new WeeklyLuckParam(mInfo, mDateInfo);

        LuckParam request = new LuckParam(9006, JsonUtils.toJson(param));
        LuckResult response = mHttpModule.post(request, LuckResult.class);

        ScjxHours scjx = response.parse(ScjxHours.class);
        // Both null and an empty vecScJx fail the task, so init is only called when there is at
        // least one entry.
        if (scjx == null || scjx.vecScJx.size() == 0) {
            throw new TaskException("getScjxHours ok,by parse error:" + response.getResponse());
        }
        scjx.init();
        return scjx;
    }

    @Override
    String getConsumeInfo() {
        // The consume string ends with the month and the custom string with the full date, so all
        // days of one month share a consume string while each day has its own custom string.
        return mInfo.getPersonName() + "|" + mInfo.getBirthDay() + "|" + mDateInfo.getMonthStringWithoutDivider();
    }

    @Override
    String getCustomInfo() {
        return mInfo.getPersonName() + "|" + mInfo.getBirthDay() + "|" + mDateInfo.getFormatDateStr();
    }

    @Override
    String getDemoString() {
        if (mInfo.isDemo()) {
            // Demo profiles get FateTextData.hourlyAlmanac; all others get null.
            return FateTextData.hourlyAlmanac;
        }
        return null;
    }

    @Override
    int getRuleId() {
        return 49001;
    }
}
