/*
 * Builds an icon-only tile with the fengshui name and the noopenico drawable; its click hook is
 * empty, so tapping does nothing.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;

import com.Fendavel.UI.R;

public class ItemMainFengShuiFunction extends ItemMainBaseNormalFunction {
    public ItemMainFengShuiFunction(Context context) {
        super(context, context.getString(R.string.astro_fengshui), R.drawable.noopenico);
    }

    @Override
    protected void onClickAction(Context context) {
    }
}
