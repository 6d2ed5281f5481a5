package com.Fendavel.modules.data.localRequest.getLuck;

import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

/**
 * One call of the luck API. funcId picks the analysis (5010 year, 5011 month, 5012 day luck, 5022
 * and 5023 day and month titles, 2001 and 2002 name plate and name explanation, ...); json is its
 * input, a JSON object already turned into text (a YunShiParam, WeeklyLuckParam, PEP_NAME or a
 * whole PeopleInfo), sent as a string field. The answer is a LuckResult.
 */
public class LuckParam extends EndpointRequest {
    @FieldAlias(name = "funcid")
    private int funcId;

    @FieldAlias(name = "jsonparam")
    private String json;

    public LuckParam(int funcId, String json) {
        super("getluck");
        this.funcId = funcId;
        this.json = json;
        // The function id is the signed key, so a request can't be replayed under another function.
        buildCheckCode(String.valueOf(this.funcId));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
