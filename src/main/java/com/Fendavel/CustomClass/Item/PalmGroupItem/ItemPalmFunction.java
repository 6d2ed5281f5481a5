/*
 * Item for the group that uses the astro_palm_icon_palm drawable and the astro_palm string as its
 * icon and label, and when clicked hands the given context to PalmActivity.start, leaving the
 * launch to that activity.
 */
package com.Fendavel.CustomClass.Item.PalmGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.palm.PalmActivity;
import com.nd.sdp.imapp.fix.Hack;

public class ItemPalmFunction extends AbsGroupItemFunction {

    public ItemPalmFunction(Context context) {
        super(context, R.drawable.astro_palm_icon_palm, context.getString(R.string.astro_palm));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        PalmActivity.start(context);
    }
}
