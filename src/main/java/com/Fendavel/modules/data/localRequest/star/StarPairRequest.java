/*
 * A StarPpInfoRequest fixed to step "3" that takes its flag from the caller.
 */
package com.Fendavel.modules.data.localRequest.star;

import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

public class StarPairRequest extends StarPpInfoRequest {

    public StarPairRequest(SimpleDate date1, SimpleDate date2, String pairFlag) {
        super("3", date1, date2);
        // Replaces the default "1" set by the parent. The check code built there does not include
        // the flag, so it is unaffected.
        this.flag = pairFlag;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
