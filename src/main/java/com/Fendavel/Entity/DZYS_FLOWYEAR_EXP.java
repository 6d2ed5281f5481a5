/*
 * Base for LuckExpForDay, LuckExpForMonth and LuckExpForYear. It holds a title, the child scores,
 * fate hints, palace values and advice, and it is consumable.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.util.Vector;

@Keep
@Cached
public class DZYS_FLOWYEAR_EXP extends Consumable {

    public String sTimeTitle = "";

    public Vector<DZYS_EVERY_JX_VALUE> vecChildJxValue; //!< 归属于这个流年的所有流月流日或者流时

    public DZYS_SIMPLE_FATE_INFO dzFateInfo; //!< 对这一天的提示

    public PALACE_JXVALUE_FORMOBILE palaceValue;

    public Vector<TITLE_EXP> vecYunShiExp; //!< 运势提示信息
}
