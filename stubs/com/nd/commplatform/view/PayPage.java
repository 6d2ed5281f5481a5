/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.PayPage (支付): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class PayPage extends PageView {

    public PayPage(Context context) {
        super(context, "支付");
    }
}
