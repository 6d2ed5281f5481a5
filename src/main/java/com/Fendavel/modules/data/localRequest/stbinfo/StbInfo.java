/*
 * Reply holder that maps the stbname and sysdate keys onto two string fields. Both are readable
 * only through getters and stay null until they are filled.
 */
package com.Fendavel.modules.data.localRequest.stbinfo;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 接口返回信息包装类
 */
public class StbInfo {
    @FieldAlias(name = "stbname")
    private String stbName;

    @FieldAlias(name = "sysdate")
    private String sysDate;

    public StbInfo() {
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getStbName() {
        return stbName;
    }

    public String getSysDate() {
        return sysDate;
    }
}
