/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.pay.view.RechargeResultPage (充值结果): shows its title (see PageView).
 */
package com.nd.commplatform.pay.view;

import android.content.Context;

import com.nd.commplatform.view.PageView;

public class RechargeResultPage extends PageView {

    public RechargeResultPage(Context context) {
        super(context, "充值结果");
    }
}
