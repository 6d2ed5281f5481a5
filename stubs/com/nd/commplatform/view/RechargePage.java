/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.RechargePage (充值): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class RechargePage extends PageView {

    public RechargePage(Context context) {
        super(context, "充值");
    }
}
