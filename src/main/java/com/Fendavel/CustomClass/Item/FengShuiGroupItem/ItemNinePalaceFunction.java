/*
 * Adds a nine palace entry: the constructor passes the superclass a context, the nine palace icon
 * drawable and a localized label, and onClickAction opens NinePalaceActivity with whatever Context
 * it is handed.
 */
package com.Fendavel.CustomClass.Item.FengShuiGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.FengShui.NinePalace.NinePalaceActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class ItemNinePalaceFunction extends AbsGroupItemFunction {

    public ItemNinePalaceFunction(Context context) {
        super(context, R.drawable.astro_fengshui_icon_nine_palace, context.getString(R.string.astro_nine_palace));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        NinePalaceActivity.start(context);
    }

}
