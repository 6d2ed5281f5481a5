/*
 * Cell labeled with the setting_host_manage string in its own color; selecting it opens
 * Setting_person_list through ActivityStack.
 */
package com.Fendavel.CustomClass.Item.view;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.hostManage.Setting_person_list;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

/**
 * description:chuli进入管理界面
 */
public class ManageItem extends BaseItem {
    public ManageItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onSelect() {
        ActivityStack.startActivityFromContext(context, Setting_person_list.class);
    }

    @Override
    protected String getLabel() {
        return context.getString(R.string.setting_host_manage);
    }

    @Override
    protected int getTextColor() {
        return R.color.astro_user_flipper_manage_color;
    }
}
