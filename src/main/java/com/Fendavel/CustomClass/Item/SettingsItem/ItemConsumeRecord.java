/*
 * Settings row for the purchase record. When logged in, a click opens the consume log; otherwise
 * it starts login with the application context. The row sets no description.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.UI.pay.Logined_consumeLog;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;

public class ItemConsumeRecord extends BaseNormalSettingsItem {

    public ItemConsumeRecord(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getTitleStr() {
        return R.string.astro_pay_cat_record;
    }

    @Override
    protected void onClickAction(Context context) {
        // Login state is checked at click time, so the row needs no refresh when that state
        // changes.
        if (ModuleProvider.getAccountModule().isLogined()) {
            Logined_consumeLog.start(context);
        } else {
            LoginUC.startLogin(context.getApplicationContext());
        }
    }
}
