/*
 * Builds an icon-only tile with the name-function title and nameico drawable; a tap starts
 * NameGroupView.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;

import com.Fendavel.UI.NameGroupView;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;

public class ItemMainNameFunction extends ItemMainBaseNormalFunction {
    public ItemMainNameFunction(Context context) {
        super(context, context.getString(R.string.astro_people_main_name), R.drawable.nameico);
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, NameGroupView.class);
    }
}
