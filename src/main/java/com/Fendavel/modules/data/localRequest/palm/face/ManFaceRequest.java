/*
 * A face request whose subclass is "manzx", which becomes both the subcls field and the check-code
 * input; the cup point is sent as given.
 */
package com.Fendavel.modules.data.localRequest.palm.face;

import com.nd.sdp.imapp.fix.Hack;

public class ManFaceRequest extends FaceRequest {
    public ManFaceRequest(String cupPoint) {
        super(cupPoint);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSubcls() {
        return "manzx";
    }
}
