/*
 * Stand-in for the 91 platform SDK's order manager (com.nd.commplatform.order.OrderManager): the platform's
 * pay orders. The platform's payment is absent, so no order is ever placed or pending (billing: unpaid).
 */
package com.nd.commplatform.order;

import android.util.Log;

public final class OrderManager {

    private static final OrderManager INSTANCE = new OrderManager();

    private OrderManager() {
    }

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    /** Drops the order with this serial; there are none. */
    public static void clearOrder(String cooOrderSerial) {
        Log.i("OrderManager", "no order " + cooOrderSerial + " to clear");
    }

    /** The order waiting to be paid: none. */
    public static Object getPendingOrder() {
        return null;
    }
}
