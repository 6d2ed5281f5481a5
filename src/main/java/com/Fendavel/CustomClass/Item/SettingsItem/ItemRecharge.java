/*
 * Settings row for recharging coins. It registers a balance listener with the pay module's
 * BalanceManager at construction and removes that same instance on detach. Each coin update
 * rewrites the description: the formatted total when logged in, or a not-logged-in text otherwise.
 * A click opens the recharge screen when logged in, or starts login.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.UI.pay.Logined_appCoinRecharge;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.pay.BalanceManager;
import com.nd.sdp.imapp.fix.Hack;

public class ItemRecharge extends BaseNormalSettingsItem {
    /**
     * Kept as a field so that removeListener receives the same instance that was added.
     */
    private final BalanceManager.BalanceListener mListener;

    public ItemRecharge(final Context context) {
        super(context);
        mListener = new BalanceManager.BalanceListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCoinChanged(int coin) {
                // Login is checked on every coin update, so the text follows the login state
                // current at that moment.
                if (ModuleProvider.getAccountModule().isLogined()) {
                    // Example: a coin value of 30 is passed as the argument to the pay_totalmoney
                    // format string.
                    ItemRecharge.this.setDesc(context.getString(R.string.pay_totalmoney, coin));
                } else {
                    ItemRecharge.this.setDesc(R.string.setting_consume_not_login);
                }
            }
        };

        ModuleProvider.getPayModule().getBalanceManager().addListener(mListener);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getTitleStr() {
        return R.string.setting_consume;
    }

    @Override
    protected void onClickAction(Context context) {
        if (ModuleProvider.getAccountModule().isLogined()) {
            Logined_appCoinRecharge.start(context);
        } else {
            LoginUC.startLogin(context.getApplicationContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ModuleProvider.getPayModule().getBalanceManager().removeListener(mListener);
    }
}
