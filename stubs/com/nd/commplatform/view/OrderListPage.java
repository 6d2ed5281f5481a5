/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.OrderListPage (订单): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class OrderListPage extends PageView {

    public OrderListPage(Context context) {
        super(context, "订单");
    }
}
