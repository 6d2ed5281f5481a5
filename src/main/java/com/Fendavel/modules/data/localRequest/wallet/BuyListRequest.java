/*
 * Request for the "buylist" endpoint that sends the current user's id, a money type and a date.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class BuyListRequest extends EndpointRequest {

    @FieldAlias(value = "userid")
    private final String userId;
    @FieldAlias(value = "moneytype")
    private int moneyType;
    @FieldAlias(value = "ddate")
    private DateInfo date;

    public BuyListRequest(int moneyType, DateInfo date) {
        super("buylist");
        this.moneyType = moneyType;
        this.date = date;
        secretKey = "YOUR_USER_API_SECRET";
        this.userId = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
        // The key is assigned first so it is in place for this call. The check input is the user
        // id and money type joined by "|", for example "123|1", and the date is left out.
        buildCheckCode(userId + "|" + moneyType);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
