/*
 * Number-test item labelled numbertest_car_number. It uses R.drawable.year as its checked drawable
 * and supplies a CarTestView as its cached content.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.numberTest.BaseTestView;
import com.Fendavel.UI.numberTest.CarTestView;
import com.nd.sdp.imapp.fix.Hack;

public class CarTripleItem extends BaseNumberTestItem {

    public CarTripleItem(Context context) {
        super(context, R.string.numbertest_car_number);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getCheckedDrawableId() {
        return R.drawable.year;
    }

    /**
     * Called only when BaseNumberTestItem has no cached view yet, so this runs at most once per
     * item.
     */
    @Override
    protected BaseTestView initContentView(Context context) {
        return new CarTestView(context);
    }

}
