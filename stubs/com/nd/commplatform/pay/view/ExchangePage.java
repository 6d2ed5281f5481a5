/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.pay.view.ExchangePage (兑换): shows its title (see PageView).
 */
package com.nd.commplatform.pay.view;

import android.content.Context;

import com.nd.commplatform.view.PageView;

public class ExchangePage extends PageView {

    public ExchangePage(Context context) {
        super(context, "兑换");
    }
}
