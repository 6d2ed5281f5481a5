/*
 * A hand request whose subclass is "analyse", used as the check-code input. Unlike the line and
 * mound requests, it sends the cup point without looking it up in PalmConfig.
 */
package com.Fendavel.modules.data.localRequest.palm.hand;

import com.nd.sdp.imapp.fix.Hack;

public class AnalyseHandRequest extends HandRequest {
    public AnalyseHandRequest(String cupPoint) {
        super(cupPoint);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSubcls() {
        return "analyse";
    }
}
