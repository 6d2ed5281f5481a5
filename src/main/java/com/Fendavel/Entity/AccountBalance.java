/*
 * Holds the fields of an account balance reply. getTotal reads only summoney.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.util.StringUtils2;

/**
 * @brief 对应获取帐号余额的接口
 */
@Keep
@Cached
public class AccountBalance {

    private String summoney;

    private String freemoney;

    private String money;

    private String errdesc;

    private String errcode;

    public int getTotal() {
        // The value is parsed as a float and then cast to int, so the fraction is dropped, e.g.
        // "12.9" gives 12.
        return (int) StringUtils2.parseFloatSafe(summoney);
    }
}
