/*
 * Result of the 桃花运 analysis, tied to LoveTaoHuaGetter through @DataGetter and marked @Cached. It
 * combines text fields with vectors of MingJuTaoHua, XingYunTaoHua and CLoveTaoHuaBaZi records. It
 * also holds two lists of marriage years. No field has an initializer, so every field is null
 * until filled, and toString then prints "null" for it.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.LoveTaoHuaGetter;

import java.io.Serializable;
import java.util.Vector;

/**
 * @brief 桃花运的分析结果
 */
@Keep
@Cached
@DataGetter(value = LoveTaoHuaGetter.class)
public class CLoveTaoHuaResult implements Serializable {

    public String lagResult;

    /**
     * Each element is a MingJuTaoHua giving a name, a count and a meaning.
     */
    public Vector<MingJuTaoHua> vecMingJuTaoHua;

    /**
     * Holds XingYunTaoHua records, printed in toString through their own toString.
     */
    public Vector<XingYunTaoHua> vecXingYunTaoHua;

    public String sXiangPei;

    public String sBuHe;

    public String sPeiOuSrc;      //配偶来源

    public String sPeiOuPos;      //配偶社会地位

    public String sPeiOulooks;    //配偶面貌特征

    public String sPeiOuRel;      //对配偶与子女

    //总合分析
    public String sSynAna;

    //结婚时间信息
    public String sMarryTime;
    /**
     * Years are kept as boxed Integers, so elements may be null if the source gives no value.
     */
    public Vector<Integer> veciMarryWang;   //结婚旺年
    public Vector<Integer> veciMarryRuo;    //结婚弱年

    //婚姻主星和夫妻宫主星
    public String sMainStar;

    public String sFuQiStar;

    /**
     * Each element is a CLoveTaoHuaBaZi record carrying its own stem, branch and 藏干 lists.
     */
    public Vector<CLoveTaoHuaBaZi> vecZhu;

    @Override
    public String toString() {
        // Uses the element toString methods, so nested records print in full.
        return "CLoveTaoHuaResult{" +
                "lagResult='" + lagResult + '\'' +
                ", vecMingJuTaoHua=" + vecMingJuTaoHua +
                ", vecXingYunTaoHua=" + vecXingYunTaoHua +
                ", sXiangPei='" + sXiangPei + '\'' +
                ", sBuHe='" + sBuHe + '\'' +
                ", sPeiOuSrc='" + sPeiOuSrc + '\'' +
                ", sPeiOuPos='" + sPeiOuPos + '\'' +
                ", sPeiOulooks='" + sPeiOulooks + '\'' +
                ", sPeiOuRel='" + sPeiOuRel + '\'' +
                ", sSynAna='" + sSynAna + '\'' +
                ", sMarryTime='" + sMarryTime + '\'' +
                ", veciMarryWang=" + veciMarryWang +
                ", veciMarryRuo=" + veciMarryRuo +
                ", sMainStar='" + sMainStar + '\'' +
                ", sFuQiStar='" + sFuQiStar + '\'' +
                ", vecZhu=" + vecZhu +
                '}';
    }
}
