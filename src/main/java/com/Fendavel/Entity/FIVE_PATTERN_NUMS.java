/*
 * Five-pattern data: five integer pattern numbers, each paired with a string element field of the
 * same prefix (Tian, Ren, Di, Zong, Wai).
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.io.Serializable;

/**
 * @class FIVE_PATTERN_NUMS
 * 五格数
 */
@Keep
@Cached
public class FIVE_PATTERN_NUMS implements Serializable
{
    /**
     * Integer fields default to 0 when the source omits them.
     */
    public int iTianPatternNum;                     //五格数天格数
    public int iRenPatternNum;                      //五格数人格数
    public int iDiPatternNum;                       //五格数地格数
    public int iZongPatternNum;                     //五格数总格数
    public int iWaiPatternNum;                      //五格数外格数

    /**
     * String fields default to null when the source omits them.
     */
    public String sTianPatternFiveE;                  //五格数天格的五行
    public String sRenPatternFiveE;                   //五格数人格的五行
    public String sDiPatternFiveE;                    //五格数地格的五行
    public String sZongPatternFiveE;                  //五格数总格的五行
    public String sWaiPatternFiveE;                   //五格数外格的五行
}
