/*
 * Request for the "walletbalance" endpoint carrying only the user id and check code from
 * UserRequest.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import com.nd.sdp.imapp.fix.Hack;

public class WalletBalanceRequest extends UserRequest {

    public WalletBalanceRequest() {
        super("walletbalance");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
