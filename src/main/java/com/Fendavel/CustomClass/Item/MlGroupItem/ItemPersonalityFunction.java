/*
 * Item for the group that uses the peoico drawable and the astro_ml_personality string as its icon
 * and label, and when clicked passes the given context to ActivityStack.startActivityFromContext
 * to start the Logined_personality activity.
 */
package com.Fendavel.CustomClass.Item.MlGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.Logined_personality;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemPersonalityFunction extends AbsGroupItemFunction {

    public ItemPersonalityFunction(Context context) {
        super(context, R.drawable.peoico, context.getString(R.string.astro_ml_personality));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Logined_personality.class);
    }
}
