/*
 * Settings row for the suggestion screen. A click opens Setting_advise through ActivityStack,
 * using the context the row was built with. The row sets no description.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.Setting_advise;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 提建议
 */
public class ItemSuggest extends BaseNormalSettingsItem {

    public ItemSuggest(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getTitleStr() {
        return R.string.setting_advise;
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Setting_advise.class);
    }
}
