/*
 * Item for the group that uses the nameluyearico drawable and the astro_name_year string as its
 * icon and label, and when clicked passes the given context to
 * ActivityStack.startActivityFromContext to start the Logined_nameYear activity.
 */
package com.Fendavel.CustomClass.Item.NameGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.Logined_nameYear;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemLiunianFunction extends AbsGroupItemFunction {

    public ItemLiunianFunction(Context context) {
        super(context, R.drawable.nameluyearico, context.getString(R.string.astro_name_year));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Logined_nameYear.class);
    }
}
