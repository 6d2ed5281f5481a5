/*
 * Adds a divine-sign entry: the constructor passes the superclass a context, the divine-sign icon
 * drawable and a localized label, and onClickAction opens DivineSignActivity with whatever Context
 * it is handed.
 */
package com.Fendavel.CustomClass.Item.FengShuiGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.FengShui.divine.DivineSignActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class ItemDivineSignFunction extends AbsGroupItemFunction {


    public ItemDivineSignFunction(Context context) {
        super(context, R.drawable.astro_fengshui_icon_divine, context.getString(R.string.astro_divine_sign));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        DivineSignActivity.start(context);
    }

}
