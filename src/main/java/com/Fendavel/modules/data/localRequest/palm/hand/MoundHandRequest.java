/*
 * A hand request whose subclass is "mound" and whose cup point may be replaced by a PalmConfig
 * mapping.
 */
package com.Fendavel.modules.data.localRequest.palm.hand;

import android.text.TextUtils;

import com.Fendavel.modules.data.localRequest.palm.PalmConfig;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 手掌分析--丘象
 */

public class MoundHandRequest extends HandRequest {
    public MoundHandRequest(String cupPoint) {
        // The config is looked up twice with the same key. A non-empty result is sent in place of
        // the cup point; a null or empty result keeps the original cup point.
        super(!TextUtils.isEmpty(PalmConfig.getInstance().getParam(cupPoint)) ? PalmConfig.getInstance().getParam(cupPoint) : cupPoint);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSubcls() {
        return "mound";
    }
}
