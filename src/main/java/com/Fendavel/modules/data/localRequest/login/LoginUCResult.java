/*
 * Holds a login reply in five string fields, each bound by its alias to a key of the reply. It has
 * no setters, so callers can only read these values through the getters, and the error code that
 * toString prints comes from the BaseResult parent.
 */
package com.Fendavel.modules.data.localRequest.login;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.BaseResult;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 登录 返回数据
 */ 

public class LoginUCResult extends BaseResult {

    @FieldAlias(name = "userid")
    private String mUserId;

    @FieldAlias(name = "openid")
    private String mOpenId;

    @FieldAlias(name = "uctoken")
    private String mUcToken;

    @FieldAlias(name = "opentoken")
    private String mOpenToken;

    @FieldAlias(name = "username")
    private String mUserName;

    /**
     * The no-argument constructor sets no values, so every field stays null until the aliased
     * values are written into it.
     */
    public LoginUCResult() {
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getOpenToken() {
        return mOpenToken;
    }

    public String getUcToken() {
        return mUcToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    @Override
    public String toString() {
        // mCode is inherited from BaseResult and is printed under the label mErrorCode, so log
        // output does not match the field's name.
        return "LoginUCResult{" +
                "mErrorCode='" + mCode + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mOpenId='" + mOpenId + '\'' +
                ", mUcToken='" + mUcToken + '\'' +
                ", mOpenToken='" + mOpenToken + '\'' +
                ", mUserName='" + mUserName + '\'' +
                '}';
    }
}
