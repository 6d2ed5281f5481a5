/*
 * Item for the group that uses the boneico drawable and the astro_ml_bone string as its icon and
 * label, and when clicked passes the given context to ActivityStack.startActivityFromContext to
 * start the Visitor_bone activity.
 */
package com.Fendavel.CustomClass.Item.MlGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.Visitor_bone;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemBoneFunction extends AbsGroupItemFunction {

    public ItemBoneFunction(Context context) {
        super(context, R.drawable.boneico, context.getString(R.string.astro_ml_bone));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Visitor_bone.class);
    }
}
