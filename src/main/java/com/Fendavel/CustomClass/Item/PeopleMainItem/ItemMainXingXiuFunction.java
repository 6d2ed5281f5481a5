/*
 * Home-screen item whose title and icon are passed to ItemMainBaseNormalFunction; a click starts
 * the StarsGroupView activity.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.StarsGroupView;
import com.Fendavel.util.ActivityStack;

public class ItemMainXingXiuFunction extends ItemMainBaseNormalFunction {

    public ItemMainXingXiuFunction(Context context) {
        super(context, context.getString(R.string.astro_people_main_xingxiu), R.drawable.icon_home_stars);
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, StarsGroupView.class);
    }
}
