/*
 * Request for the "walletorder" endpoint that sends a rule, custom info, pay and money types, the
 * client type and the device's local IP.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class WalletOrderRequest extends UserRequest {
    @FieldAlias(value = "ruleid")
    private int ruleId;
    @FieldAlias(value = "custominfo")
    private String customInfo;
    @FieldAlias(value = "clientip")
    private String clientIp;
    @FieldAlias(value = "clienttype")
    private int clientType;
    @FieldAlias(value = "paytype")
    private int payType;
    @FieldAlias(value = "moneytype")
    private int moneyType;

    public WalletOrderRequest(int ruleId, String customInfo, int payType, int moneyType) {
        super("walletorder");
        // Client type is fixed at 2 for every order built by this class.
        clientType = 2;
        this.ruleId = ruleId;
        this.customInfo = customInfo;
        this.clientIp = CommonUtils.getLocalIpAddress();
        this.payType = payType;
        this.moneyType = moneyType;
        String today = DateInfo.getToday().getFormatDateStr();
        // Replaces UserRequest's code. The hash covers custom info, client IP, today's date and
        // the user key, so the IP must be read before this line.
        checkCode = StringUtils2.md5(this.customInfo + "|" + clientIp + "|" + today + "|" + secretKey);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
