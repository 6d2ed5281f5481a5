/*
 * Copies the user id and open token out of a session when it is built and posts them to the
 * logintoken address, with a check code derived from the user id.
 */
package com.Fendavel.modules.data.localRequest.login;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.account.UserSession;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.BaseRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 登录验证接口
 */
public class LoginTokenRequest extends BaseRequest {

    @FieldAlias(name = "userid")
    private String userId;

    @FieldAlias(name = "opentoken")
    private String openToken;

    public LoginTokenRequest(UserSession session) {
        this.userId = session.getUid();
        this.openToken = session.getOpenToken();
        // Only the user id goes into the check code; the open token is sent but is not part of it.
        buildCheckCode(userId);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + "logintoken";
    }

}
