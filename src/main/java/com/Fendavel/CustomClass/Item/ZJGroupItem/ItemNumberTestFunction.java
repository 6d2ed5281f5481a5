/*
 * Defines one entry in a group of function items. The constructor hands the base class an icon
 * drawable and a label looked up in string resources. When the entry is clicked, onClickAction
 * launches the Visitor_NumberTest activity via ActivityStack from the context it is given.
 */
package com.Fendavel.CustomClass.Item.ZJGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.numberTest.Visitor_NumberTest;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemNumberTestFunction extends AbsGroupItemFunction {

    public ItemNumberTestFunction(Context context) {
        super(context, R.drawable.codetestico, context.getString(R.string.astro_zj_number_test));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Visitor_NumberTest.class);
    }

}
