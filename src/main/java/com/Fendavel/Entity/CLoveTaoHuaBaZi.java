/*
 * Serializable record of one 八字 entry in the 桃花精批 result. It holds strings that default to empty,
 * two string vectors that start null, and a toString listing every field.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.io.Serializable;
import java.util.Vector;

/**
 * @brief 桃花精批里的八字信息详情
 */
@Keep
@Cached
public class CLoveTaoHuaBaZi implements Serializable {

    public String sGan = "";

    public String sZhi = "";

    /**
     * Has no initializer, so it stays null unless filled, and toString then prints "null".
     */
    public Vector<String> vecsCangGan;

    public String sGanShishen = "";

    public Vector<String> vecsCGShiShen; // 藏干十神

    public String sWangShuai = "";

    public String sNaYin = "";

    @Override
    public String toString() {
        // Quotes the string fields and prints the vectors through Vector.toString, so they show as
        // bracketed lists.
        return "CLoveTaoHuaBaZi{" +
                "sGan='" + sGan + '\'' +
                ", sZhi='" + sZhi + '\'' +
                ", vecsCangGan=" + vecsCangGan +
                ", sGanShishen='" + sGanShishen + '\'' +
                ", vecsCGShiShen=" + vecsCGShiShen +
                ", sWangShuai='" + sWangShuai + '\'' +
                ", sNaYin='" + sNaYin + '\'' +
                '}';
    }
}
