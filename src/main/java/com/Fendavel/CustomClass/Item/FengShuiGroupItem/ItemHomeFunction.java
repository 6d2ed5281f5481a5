/*
 * Adds a home feng shui entry: the constructor passes the superclass a context, the home icon
 * drawable and a localized label, and onClickAction opens HomeFengShuiActivity with whatever
 * Context it is handed.
 */
package com.Fendavel.CustomClass.Item.FengShuiGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.FengShui.Home.HomeFengShuiActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class ItemHomeFunction extends AbsGroupItemFunction {


    public ItemHomeFunction(Context context) {
        super(context, R.drawable.astro_fengshui_icon_home, context.getString(R.string.astro_home_fengshui));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        HomeFengShuiActivity.start(context);
    }

}
