/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.BalancePage (余额): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class BalancePage extends PageView {

    public BalancePage(Context context) {
        super(context, "余额");
    }
}
