/*
 * Fixes the model to "face" for the whole face family; each concrete subclass still picks the
 * subclass value, and the cup point goes straight to PalmRequest.
 */
package com.Fendavel.modules.data.localRequest.palm.face;

import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.nd.sdp.imapp.fix.Hack;

public abstract class FaceRequest extends PalmRequest {

    public FaceRequest(String cupPoint) {
        super(cupPoint);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getModel() {
        return "face";
    }
}
