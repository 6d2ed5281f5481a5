/*
 * Triple radio item whose value is a BaseTestView. The view is built by the subclass's
 * initContentView on the first getValue call, using the context kept from construction.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleNumberTest;

import android.content.Context;

import com.Fendavel.CustomClass.Item.RadioButton.ItemTripleRadioButton;
import com.Fendavel.UI.numberTest.BaseTestView;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseNumberTestItem extends ItemTripleRadioButton<BaseTestView> {

    /**
     * Kept only so the content view can be built later with the same context this item was created
     * with.
     */
    private Context mActivityContext;
    private BaseTestView mContentView;

    public BaseNumberTestItem(Context context, int textId) {
        super(context, textId);
        mActivityContext = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public BaseTestView getValue() {
        // The view is created once and then cached, so later calls return the same instance and
        // any state it holds.
        if (mContentView == null)
            mContentView = initContentView(mActivityContext);
        return mContentView;
    }

    /**
     * 初始化布局
     */
    protected abstract BaseTestView initContentView(Context context);

}
