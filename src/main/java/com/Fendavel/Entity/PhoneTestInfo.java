/*
 * Holds the result of a phone number test: two result texts and an integer grade in public fields.
 * @DataGetter ties it to PhoneNumberTestGetter, and it extends Consumable.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.PhoneNumberTestGetter;
import com.nd.sdp.imapp.fix.Hack;

@Keep
@Cached
@DataGetter(value = PhoneNumberTestGetter.class)
public class PhoneTestInfo extends Consumable {
    public String sXgResult;
    public int iGrade;
    public String sYsResult;

    public PhoneTestInfo() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
