/*
 * One 命局 peach-blossom entry with a name, a count starting at 0, a meaning, and a toString that
 * lists all three.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.io.Serializable;

/**
 * @brief 桃花精批-八字的命局格式
 */
@Keep
@Cached
public class MingJuTaoHua implements Serializable {

    public String sTaoHua;

    public int iNum = 0;

    public String sMean;

    @Override
    public String toString() {
        // Quotes the two string fields and prints iNum as a plain number.
        return "MingJuTaoHua{" +
                "sTaoHua='" + sTaoHua + '\'' +
                ", iNum=" + iNum +
                ", sMean='" + sMean + '\'' +
                '}';
    }
}
