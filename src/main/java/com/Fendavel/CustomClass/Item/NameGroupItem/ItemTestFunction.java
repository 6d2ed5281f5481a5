/*
 * Item for the group that uses the nametestico drawable and the function_name_analyse string as
 * its icon and label, and when clicked passes the given context to
 * ActivityStack.startActivityFromContext to start the Logined_nameAnalyse activity.
 */
package com.Fendavel.CustomClass.Item.NameGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.Logined_nameAnalyse;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemTestFunction extends AbsGroupItemFunction {

    public ItemTestFunction(Context context) {
        super(context, R.drawable.nametestico, context.getString(R.string.function_name_analyse));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Logined_nameAnalyse.class);
    }
}
