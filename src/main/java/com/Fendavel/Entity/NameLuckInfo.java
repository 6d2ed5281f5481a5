/*
 * Extends NameRelative with five text results and two flag constants. It inherits the raw source
 * and error-code check. Instances come from the static getData, which delegates to NameLuckGetter.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.dataGetter.NameLuckGetter;
import com.nd.sdp.imapp.fix.Hack;

@Cached
@Keep
public class NameLuckInfo extends NameRelative
{
	/**
	 * The values 0x02 and 0x04 are distinct bits, so they can be ORed together. 0x02 is also the
	 * value NameRelative.getErrorCode returns for an empty source in traditional mode.
	 */
	public static final int FIRST_NAME_INVALID  = 0x02;
	public static final int SECOND_NAME_INVALID = 0x04;

	public String	sXgResult;											// 性格
	public String  	sTdResult;                                           // 天赋
	public String  	sJkResult;                                  					 // 健康
	public String	sHyResult;											// 婚姻
	public String	sSyResult;

	public NameLuckInfo()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Creates a new NameLuckGetter on every call and returns its get() result directly.
	 */
	public static NameLuckInfo getData(PeopleInfo peopleInfo, boolean bIsForeigner)
	{
		NameLuckGetter getter = new NameLuckGetter(peopleInfo, bIsForeigner);
		return getter.get();
	}
}
