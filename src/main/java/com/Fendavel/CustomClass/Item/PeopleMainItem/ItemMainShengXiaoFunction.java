/*
 * Builds an icon-only tile with the shengxiao title and sxico drawable; a tap starts
 * Visitor_shenxiao through ActivityStack.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.Visitor_shenxiao;
import com.Fendavel.util.ActivityStack;

public class ItemMainShengXiaoFunction extends ItemMainBaseNormalFunction {
    public ItemMainShengXiaoFunction(Context context) {
        super(context, context.getString(R.string.astro_people_main_shengxiao),R.drawable.sxico);
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Visitor_shenxiao.class);
    }
}
