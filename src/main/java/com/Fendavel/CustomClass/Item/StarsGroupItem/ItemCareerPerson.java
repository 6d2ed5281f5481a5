/*
 * A menu entry for the stars group that passes its drawable and a localized label to
 * AbsGroupItemFunction, and opens the CareerPerson screen when its click hook runs.
 */
package com.Fendavel.CustomClass.Item.StarsGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.careerperson.CareerPerson;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemCareerPerson extends AbsGroupItemFunction {
    public ItemCareerPerson(Context context) {
        super(context, R.drawable.icon_stars_career_person, context.getString(R.string.stars_career_person));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context){
        // Hands the context it receives, together with the target class, to ActivityStack to
        // launch CareerPerson.
        ActivityStack.startActivityFromContext(context, CareerPerson.class);
    }
}
