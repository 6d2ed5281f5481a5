/*
 * A stars group menu entry that supplies the who-earn icon and label, and starts WhoEarn when its
 * click hook runs.
 */
package com.Fendavel.CustomClass.Item.StarsGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.whoearn.WhoEarn;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemWhoEarn extends AbsGroupItemFunction {
    public ItemWhoEarn(Context context) {
        super(context, R.drawable.icon_stars_who_earn, context.getString(R.string.stars_who_earn));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context){
        // Like the other stars entries, it differs from its siblings only in its resources and its
        // target class.
        ActivityStack.startActivityFromContext(context, WhoEarn.class);
    }
}
