/*
 * Stand-in for the 91 platform SDK's entry (com.nd.commplatform.e_2, an obfuscated name kept by the SDK's
 * sample): opens the platform's pay page for a purchase. The platform's payment is absent from this program,
 * so the page can't be opened and the answer is the failure code (nothing is paid).
 */
package com.nd.commplatform;

import android.content.Context;
import android.util.Log;

public final class e_2 {

    /** The answer for a pay page that could not be opened. */
    public static final int ERROR_NO_PLATFORM = -1;

    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    public static e_2 a() {
        return INSTANCE;
    }

    /** Opens the pay page for the purchase: 0 when opened; here always ERROR_NO_PLATFORM. */
    public int a(NdBuyInfo buyInfo, Context context) {
        Log.i("e_2", "no pay platform for order " + buyInfo.getOrderSerial() + " (" + buyInfo.getProductName()
                + ", " + buyInfo.getCount() + " x " + buyInfo.getPrice() + "): unpaid");
        return ERROR_NO_PLATFORM;
    }
}
