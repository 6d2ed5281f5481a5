/*
 * Exception that carries a toast message; the message is the not-logged-in error string resource.
 */
package com.Fendavel.modules.data;

import com.Fendavel.UI.R;
import com.Fendavel.common.ToastException;
import com.nd.sdp.imapp.fix.Hack;

public class DataToastTip extends ToastException {

    public DataToastTip() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getToastTip() {
        // Returns a string resource id, not the text itself.
        return R.string.error_not_login_1110;
    }

}
