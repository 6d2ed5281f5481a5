/*
 * Defines one entry in a group of function items. The constructor supplies the base class with an
 * icon drawable and a label resolved from string resources. On click, onClickAction starts the
 * Visitor_dreamexplain activity through ActivityStack, using the context handed to that method.
 */
package com.Fendavel.CustomClass.Item.ZJGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.Visitor_dreamexplain;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemZhougongDreamFunction extends AbsGroupItemFunction {

    public ItemZhougongDreamFunction(Context context) {
        super(context, R.drawable.zhougongico, context.getString(R.string.astro_zj_zhougong_dream));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Visitor_dreamexplain.class);
    }

}
