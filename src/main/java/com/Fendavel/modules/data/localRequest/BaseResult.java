/*
 * Common response envelope holding the parsed error code and description, where success means the
 * code equals 200. Subclasses add payload fields and may widen isSuccess.
 */
package com.Fendavel.modules.data.localRequest;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Keep
public class BaseResult implements Serializable {

    private static final int SUCCESS_CODE = 200;

    @FieldAlias(name = "errcode")
    protected int mCode;

    @FieldAlias(name = "errdesc")
    private String mMsg;

    public BaseResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    /**
     * A code the parser never sets stays at the int default 0, which counts as failure.
     */
    public boolean isSuccess() {
        return mCode == SUCCESS_CODE;
    }
}
