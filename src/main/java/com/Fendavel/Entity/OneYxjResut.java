/*
 * Groups ten integer values, one per category named in the field comments, in a serializable
 * holder with no logic. Unlike most neighbouring entities, it carries only @Keep and not @Cached.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Keep
public class OneYxjResut implements Serializable
{
	public int iYxj_gjr;			//贵人
	public int iYxj_wwr; 			//外务
	public int iYxj_jxzr;			//酒宴醉乐
	public int iYxj_xhsr;			//矜重消耗
	public int iYxj_zyxx;			//自由选择
	public int iYxj_dh;				//桃花
	public int iYxj_ssr;			//伤势
	public int iYxj_cfj;			//喘发疾
	public int iYxj_pms;			//泼冒释
	public int iYxj_cs;				//闯祟

	public OneYxjResut()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
