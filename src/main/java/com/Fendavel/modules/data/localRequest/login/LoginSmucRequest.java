/*
 * Sends one code field to the loginsmuc address under the shared base URL, and uses that same code
 * as the input for the check code.
 */
package com.Fendavel.modules.data.localRequest.login;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.BaseRequest;
import com.nd.sdp.imapp.fix.Hack;

public class LoginSmucRequest extends BaseRequest
{

    @FieldAlias(name = "code")
    private String code;

    public LoginSmucRequest()
    {
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setCode(String code)
    {
        this.code = code;
        // The check code is rebuilt on each call, so it follows the latest code; the constructor
        // builds none of its own, so a check code for the code exists only after setCode has run.
        buildCheckCode(this.code);
    }

    @Override
    public String getUrl()
    {
        return ApiUrls.baseUrl+"loginsmuc";
    }

    @Override
    public String toString()
    {
        return "LoginUCParam{" +
                super.toString() +
                ", mCode='" + code + '\'' +
                '}';
    }
}
