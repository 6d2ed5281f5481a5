package com.Fendavel.modules.data.localRequest.fengshui;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 九宫飞星 of one year.
 */
public class FlayStarRequest extends EndpointRequest {
    @FieldAlias(name = "iyear")
    private String year;

    /**
     * The year goes out as the text it was given, for example "2024".
     */
    public FlayStarRequest(String year) {
        super("flystar");
        this.year = year;
        buildCheckCode(this.year);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
