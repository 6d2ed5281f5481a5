/*
 * Item for the group that uses the nameppico drawable and the astro_name_match string as its icon
 * and label, and when clicked passes the given context to ActivityStack.startActivityFromContext
 * to start the Logined_nameMatching activity.
 */
package com.Fendavel.CustomClass.Item.NameGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.Logined_nameMatching;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemMatchFunction extends AbsGroupItemFunction {

    public ItemMatchFunction(Context context) {
        super(context, R.drawable.nameppico, context.getString(R.string.astro_name_match));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Logined_nameMatching.class);
    }
}
