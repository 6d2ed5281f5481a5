/*
 * Item for the group that uses the astro_palm_icon_face drawable and the astro_face string as its
 * icon and label, and when clicked hands the given context to FaceActivity.start, leaving the
 * launch to that activity.
 */
package com.Fendavel.CustomClass.Item.PalmGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.palm.FaceActivity;
import com.nd.sdp.imapp.fix.Hack;

public class ItemFaceFunction extends AbsGroupItemFunction {

    public ItemFaceFunction(Context context) {
        super(context, R.drawable.astro_palm_icon_face, context.getString(R.string.astro_face));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        FaceActivity.start(context);
    }
}
