/*
 * A face request whose subclass value is "common". That string is what the check code is built
 * from, and the cup point is passed on unchanged.
 */
package com.Fendavel.modules.data.localRequest.palm.face;

import com.nd.sdp.imapp.fix.Hack;

public class CommonFaceRequest extends FaceRequest {
    public CommonFaceRequest(String cupPoint) {
        super(cupPoint);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSubcls() {
        return "common";
    }
}
