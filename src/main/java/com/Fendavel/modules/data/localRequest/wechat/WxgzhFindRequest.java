package com.Fendavel.modules.data.localRequest.wechat;

import com.Fendavel.modules.data.localRequest.UserRequest;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 查询用户的微信公众号关注信息
 */
public class WxgzhFindRequest extends UserRequest {
    /**
     * No fields of its own; the uid and the "wxgzhfind" name go to UserRequest.
     */
    public WxgzhFindRequest(String uid) {
        super(uid, "wxgzhfind");
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
