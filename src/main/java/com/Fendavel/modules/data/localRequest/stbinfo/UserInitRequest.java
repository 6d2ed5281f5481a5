/*
 * A UserRequest for the userinit endpoint that only passes the given uid and that endpoint name to
 * the parent constructor.
 */
package com.Fendavel.modules.data.localRequest.stbinfo;

import com.Fendavel.modules.data.localRequest.UserRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 用户初始化接口
 */
public class UserInitRequest extends UserRequest {
    public UserInitRequest(String uid) {
        super(uid, "userinit");
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
