/*
 * Defines one entry in a group of function items. The base class gets an icon drawable and a label
 * string read from resources. A click runs onClickAction, which starts the PeopleScjx activity
 * through ActivityStack, using the context passed in.
 */
package com.Fendavel.CustomClass.Item.ZJGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.PeopleScjx;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemScjxFunction extends AbsGroupItemFunction {

    public ItemScjxFunction(Context context) {
        super(context, R.drawable.peojxhourico, context.getString(R.string.astro_zj_scjx));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, PeopleScjx.class);
    }

}
