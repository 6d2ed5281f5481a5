/*
 * A hand request whose subclass is "story"; the cup point is passed through as given, and the
 * check code comes from "story".
 */
package com.Fendavel.modules.data.localRequest.palm.hand;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 故事分析
 */

public class StoryHandRequest extends HandRequest {
    public StoryHandRequest(String cupPoint) {
        super(cupPoint);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getSubcls() {
        return "story";
    }
}
