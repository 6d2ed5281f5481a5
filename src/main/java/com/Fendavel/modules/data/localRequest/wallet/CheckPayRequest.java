/*
 * Request for the "findisbuy" endpoint that asks about a rule id and custom info for the current
 * user.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class CheckPayRequest extends UserRequest {
    @FieldAlias(value = "ruleid")
    private int ruleId;
    @FieldAlias(value = "custominfo")
    private String customInfo;

    public CheckPayRequest(int ruleId, String customInfo) {
        super("findisbuy");
        this.ruleId = ruleId;
        this.customInfo = customInfo;
        String today = DateInfo.getToday().getFormatDateStr();
        // Replaces the code UserRequest built from the user id alone. The new code binds user,
        // rule, custom info and today's date with the user key.
        checkCode = StringUtils2.md5(userId + "|" + this.ruleId + "|" + this.customInfo + "|" + today + "|" + secretKey);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public String toString() {
        // Prints only the rule id and custom info, for example CheckPayParam{mRuleId=5,
        // mCustomInfo='x'}.
        return "CheckPayParam{" +
                "mRuleId=" + ruleId +
                ", mCustomInfo='" + customInfo + '\'' +
                '}';
    }
}
