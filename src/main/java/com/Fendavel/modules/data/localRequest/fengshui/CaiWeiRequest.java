/*
 * Builds the request for the "caiwei" endpoint; the facing direction is sent as the "direct" field
 * and is also the text the check code is built from.
 */
package com.Fendavel.modules.data.localRequest.fengshui;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 户型风水 (财位) of a house facing one direction.
 */
public class CaiWeiRequest extends EndpointRequest {
    @FieldAlias(name = "direct")
    private String direction;

    public CaiWeiRequest(String direction) {
        super("caiwei");
        this.direction = direction;
        // Reads the field, so it must come after the assignment above, or the check code would be
        // built from null.
        buildCheckCode(this.direction);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
