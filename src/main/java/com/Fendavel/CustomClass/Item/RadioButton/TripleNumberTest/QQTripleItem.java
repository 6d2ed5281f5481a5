/*
 * Number-test item labelled numbertest_qq_number. It uses R.drawable.day as its checked drawable
 * and supplies a QQTestView as its cached content.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.numberTest.BaseTestView;
import com.Fendavel.UI.numberTest.QQTestView;
import com.nd.sdp.imapp.fix.Hack;

public class QQTripleItem extends BaseNumberTestItem {

    public QQTripleItem(Context context) {
        super(context, R.string.numbertest_qq_number);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getCheckedDrawableId() {
        return R.drawable.day;
    }

    /**
     * Called only when BaseNumberTestItem has no cached view yet, so this runs at most once per
     * item.
     */
    @Override
    protected BaseTestView initContentView(Context context) {
        return new QQTestView(context);
    }

}
