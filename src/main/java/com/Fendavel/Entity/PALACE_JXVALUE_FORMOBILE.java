/*
 * Holds twelve public integer values, one per palace field, as a serializable, @Cached data holder
 * with no logic. MlZsInfo carries one instance in its palaceValue field.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
public class PALACE_JXVALUE_FORMOBILE implements Serializable
{
	public int iFlowMingGValue;
	public int iFlowXiongDiGValue;
	public int iFlowFuQiGValue;
	public int iFlowZiNvGValue;
	public int iFlowCaiBoGValue;
	public int iFlowJiErGValue;
	public int iFlowQianYiGValue;
	public int iFlowGuanLuGValue;
	public int iFlowFuDeGValue;
	public int iFlowFuMuGValue;
	public int iFlowPuYiGValue;
	public int iFlowTianZaiGValue;

	public PALACE_JXVALUE_FORMOBILE()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
