/*
 * A stars group entry that gives its superclass the love-match icon and label, and launches
 * LoveMatch when the click hook fires.
 */
package com.Fendavel.CustomClass.Item.StarsGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.lovematch.LoveMatch;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemLoveMatch extends AbsGroupItemFunction {
    public ItemLoveMatch(Context context) {
        super(context, R.drawable.icon_stars_love_match, context.getString(R.string.stars_love_match));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context){
        // Uses the context supplied to the hook, not one stored at construction, to start the
        // activity.
        ActivityStack.startActivityFromContext(context, LoveMatch.class);
    }
}
