/*
 * Number-test item labelled numbertest_phone_number. It uses R.drawable.month as its checked
 * drawable and supplies a PhoneTestView as its cached content.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.numberTest.BaseTestView;
import com.Fendavel.UI.numberTest.PhoneTestView;
import com.nd.sdp.imapp.fix.Hack;

public class PhoneTripleItem extends BaseNumberTestItem {

    public PhoneTripleItem(Context context) {
        super(context, R.string.numbertest_phone_number);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getCheckedDrawableId() {
        return R.drawable.month;
    }

    /**
     * Called only when BaseNumberTestItem has no cached view yet, so this runs at most once per
     * item.
     */
    @Override
    protected BaseTestView initContentView(Context context) {
        return new PhoneTestView(context);
    }

}
