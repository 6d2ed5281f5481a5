/*
 * Adds a wenchang entry: the constructor passes the superclass a context, the wenchang icon
 * drawable and a localized label, and onClickAction opens WenchangBitActivity with whatever
 * Context it is handed.
 */
package com.Fendavel.CustomClass.Item.FengShuiGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.FengShui.wenChang.WenchangBitActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class ItemWenchangBitFunction extends AbsGroupItemFunction {


    public ItemWenchangBitFunction(Context context) {
        super(context, R.drawable.astro_fengshui_icon_wenchang, context.getString(R.string.astro_wenchang_bit));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        WenchangBitActivity.start(context);
    }
}
