/*
 * Request for the "signin" endpoint; UserRequest supplies the user id and check code.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import com.nd.sdp.imapp.fix.Hack;

public class SignInRequest extends UserRequest {

    public SignInRequest() {
        super("signin");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
