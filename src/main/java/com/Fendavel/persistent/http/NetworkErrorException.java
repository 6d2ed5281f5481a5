/*
 * A ToastException for missing connectivity whose getToastTip returns the error_no_network string
 * resource id.
 */
package com.Fendavel.persistent.http;

import com.Fendavel.UI.R;
import com.Fendavel.common.ToastException;
import com.nd.sdp.imapp.fix.Hack;

public class NetworkErrorException extends ToastException {
    public NetworkErrorException() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NetworkErrorException(String message) {
        super(message);
    }

    @Override
    public int getToastTip() {
        return R.string.error_no_network;
    }
}
