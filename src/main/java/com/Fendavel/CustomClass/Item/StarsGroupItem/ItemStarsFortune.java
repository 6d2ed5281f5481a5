/*
 * A stars group entry carrying the fortune icon and label, whose click hook opens StarsFortune
 * through ActivityStack.
 */
package com.Fendavel.CustomClass.Item.StarsGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.starsfortune.StarsFortune;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemStarsFortune extends AbsGroupItemFunction {
    public ItemStarsFortune(Context context) {
        super(context, R.drawable.icon_stars_fortune, context.getString(R.string.stars_fortune));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context){
        // The target activity class and the context passed to the hook both go straight to
        // ActivityStack, with no extras.
        ActivityStack.startActivityFromContext(context, StarsFortune.class);
    }
}
