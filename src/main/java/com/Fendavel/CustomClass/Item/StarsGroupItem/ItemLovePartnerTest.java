/*
 * A stars group entry for the love partner test, built from a drawable and a localized string,
 * whose click hook opens the LovePartner screen.
 */
package com.Fendavel.CustomClass.Item.StarsGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.lovepartner.LovePartner;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemLovePartnerTest extends AbsGroupItemFunction {
    public ItemLovePartnerTest(Context context) {
        super(context, R.drawable.icon_stars_love_partner_test, context.getString(R.string.stars_love_partner_test));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context){
        // The entry class is named ItemLovePartnerTest, but the screen class it launches is
        // LovePartner.
        ActivityStack.startActivityFromContext(context, LovePartner.class);
    }
}
