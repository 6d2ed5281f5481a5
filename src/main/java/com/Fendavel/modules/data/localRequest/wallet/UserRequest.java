/*
 * Abstract base for wallet requests that sends the current user's id and builds a check code from
 * it with the user key.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.nd.sdp.imapp.fix.Hack;

public abstract class UserRequest extends EndpointRequest {
    @FieldAlias(value = "userid")
    protected String userId;

    public UserRequest(String endPoint) {
        super(endPoint);
        secretKey = "YOUR_USER_API_SECRET";
        this.userId = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
        // This default check code uses the user id alone. Subclasses that need more fields assign
        // checkCode again after this constructor returns.
        buildCheckCode(userId);
        // Never true; only references Hack from this class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String toString() {
        // Uses the runtime subclass name, for example "WalletBalanceRequest{mUid=42}".
        return getClass().getSimpleName() + "{" +
                "mUid=" + userId +
                '}';
    }
}
