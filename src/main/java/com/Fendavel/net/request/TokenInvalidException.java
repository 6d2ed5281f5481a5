/*
 * Signals an HTTP 401, 403 or 405 reply from doPost, carrying the server's message text; besides
 * its toast string, extendHandle starts the login flow with the application context.
 */
package com.Fendavel.net.request;

import com.Fendavel.UI.R;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.common.ToastException;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

public class TokenInvalidException extends ToastException {

    public TokenInvalidException(String message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void extendHandle() {
        LoginUC.startLogin(ComponentConfig.getAppContext());
    }

    @Override
    public int getToastTip() {
        return R.string.astro_login_invalid_token;
    }
}
