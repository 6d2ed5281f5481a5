package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.io.Serializable;

/**
 * @class MainResult
 * @brief 看性格：突出的优点和缺点
 */
@Keep
@Cached
public class MainResult implements Serializable {

    /**
     * 出现问题的可能性很大的地方
     */
    public String sWeak;

    /**
     * 性格的优点
     */
    public String sMerit;

    /**
     * 性格开运的方法建议
     */
    public String sAdvice;
}
