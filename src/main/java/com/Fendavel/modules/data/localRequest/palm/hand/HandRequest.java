/*
 * Fixes the model to "hand" for hand requests. Each concrete subclass picks the subclass value,
 * and some of them first map the cup point through PalmConfig.
 */
package com.Fendavel.modules.data.localRequest.palm.hand;

import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.nd.sdp.imapp.fix.Hack;

public abstract class HandRequest extends PalmRequest {

    public HandRequest(String cupPoint) {
        super(cupPoint);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getModel() {
        return "hand";
    }
}
