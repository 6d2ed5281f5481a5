/*
 * Item for the group that uses the ysico drawable and the astro_main_ml_yunshi string as its icon
 * and label, and when clicked passes the given context to ActivityStack.startActivityFromContext
 * to start the Logined_Luck activity.
 */
package com.Fendavel.CustomClass.Item.MlGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.Logined_Luck;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemYSFunction extends AbsGroupItemFunction {

    public ItemYSFunction(Context context) {
        super(context, R.drawable.ysico, context.getString(R.string.astro_main_ml_yunshi));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Logined_Luck.class);
    }
}
