/*
 * Signals an HTTP 500 reply from doPost; it carries no message, and getToastTip gives the string
 * resource to show instead.
 */
package com.Fendavel.net.request;

import com.Fendavel.UI.R;
import com.Fendavel.common.ToastException;
import com.nd.sdp.imapp.fix.Hack;

public class ServerErrorException extends ToastException {

    public ServerErrorException() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getToastTip() {
        return R.string.astro_error_server_internal_error;
    }
}
