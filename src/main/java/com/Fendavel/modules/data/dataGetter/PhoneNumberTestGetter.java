/*
 * Fetches a test result for a phone number under rule 42013 by posting a PhoneTestRequest built
 * from the number alone; the number is also the identifying string.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.PhoneTestInfo;
import com.Fendavel.modules.data.localRequest.phone.PhoneTestRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 号码测试 获取者
 */
@Keep
public class PhoneNumberTestGetter extends PeopleDataGetter2<PhoneTestInfo> {

    private String mNumber;

    public PhoneNumberTestGetter(String number) {
        // No profile is involved, so the parent receives an empty new PeopleInfo.
        super(new PeopleInfo());
        mNumber = number;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    PhoneTestInfo doRequest() {
        return mHttpModule.post(new PhoneTestRequest(mNumber), PhoneTestInfo.class);
    }

    @Override
    String getCustomInfo() {
        return mNumber;
    }

    @Override
    int getRuleId() {
        return 42013;
    }
}
