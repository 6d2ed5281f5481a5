/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.pay.view.BalanceNoEnoughPage (余额不足): shows its title (see PageView).
 */
package com.nd.commplatform.pay.view;

import android.content.Context;

import com.nd.commplatform.view.PageView;

public class BalanceNoEnoughPage extends PageView {

    public BalanceNoEnoughPage(Context context) {
        super(context, "余额不足");
    }
}
