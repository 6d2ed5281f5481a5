package com.Fendavel.modules.data.localRequest.zodiac;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 生肖运势 of one zodiac sign over one period.
 */
public class ZodiacYunShiRequest extends EndpointRequest {
    @FieldAlias(name = "ystype")
    private String period;

    @FieldAlias(name = "sxname")
    private String shengXiao;

    /**
     * period names the span of the reading, for example "year"; only the sign is signed.
     */
    public ZodiacYunShiRequest(String period, String shengXiao) {
        super("sxyunshi");
        this.period = period;
        this.shengXiao = shengXiao;
        buildCheckCode(this.shengXiao);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
