/*
 * Blank placeholder cell: empty label, the trans color resource for its text, and no action on
 * select.
 */
package com.Fendavel.CustomClass.Item.view;

import android.content.Context;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * description:用于占位的空白栏
 */
public class EmptyItem extends BaseItem {

    public EmptyItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onSelect() {

    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public int getTextColor() {
        return R.color.trans;
    }
}
