/*
 * Holds one cached, serializable fortune result: text results for several life areas, a rating
 * string, and nested fate, palace and trend objects. The @DataGetter annotation names MlzsGetter
 * as its data getter. getMlZs is the only logic, and it reads just the fate explanation.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.MlzsGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
@DataGetter(implementation = MlzsGetter.class)
public class MlZsInfo implements Serializable
{
	public String sTimeTitle;// 时间描述标题
	public String sLoveResult;// 爱情结果
	public String sWorkResult;// 事业结果

	public String sFriendResult;// 交友结果
	public String sFamilyResult;// 家运结果

	public String sYsJp;			//运势建评

	public DZYS_SIMPLE_FATE_INFO dzFateInfo;// 大运简单信息
	public PALACE_JXVALUE_FORMOBILE palaceValue;// 流宫信息
	public JianPingLuckyInfo luckInfo;			// 运势走势

	public MlZsInfo()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getMlZs()
	{
		String strResult = null;
		if (dzFateInfo != null && dzFateInfo.sBzFateExp != null)
		{
			int index = dzFateInfo.sBzFateExp.indexOf("主事"); // 主体事项
			// At least two characters must come before the first "主事". For "ABCD主事", indexOf gives
			// 4 and substring(2, 4) returns "CD". A match at 0 or 1, no match (-1), or a null fate
			// or explanation leaves the result null.
			if (index > 1)
			{
				strResult = dzFateInfo.sBzFateExp.substring(index - 2, index);
			}
		}

		return strResult;
	}
}
