package com.Fendavel.modules.data.localRequest.fengshui;

import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * The list of feng shui articles. It has no fields of its own, so an empty key is signed.
 */
public class DocListRequest extends EndpointRequest {

    public DocListRequest() {
        super("fsdoclist");
        buildCheckCode("");
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
