/*
 * Extends NameRelative with matching data: integer counts paired with a list string, and
 * male/female string pairs for each category. Instances come from getData, which hands the person
 * and the foreigner flag to a new NameMatchingGetter.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.dataGetter.NameMatchingGetter;
import com.nd.sdp.imapp.fix.Hack;

@Cached
@Keep
public class NameMatchingResult extends NameRelative
{
	public int		zsnum;	    //    合格生肖数量
	public int		qdnum;		//	姓名签单数量
	public String	zsstr;		//	生肖列表
	public int		xgnum;		//	姓名星格数量
	public String	manxg;		//	男孩星格
	public String   womanxg;	//	女孩星格
	public int		yfnum;		//	姓名姻缘数量
	public String	manyf;		//	男孩姻缘
	public String   womanyf;	//	女孩姻缘
	public String	manwt;		//	男孩婉瑜
	public String	womanwt;	//	女孩婉瑜
	public String	manfd;		//	男孩福德
	public String	womanfd;	//	女孩福德
	public String	manjy;		//	男孩酒宴
	public String	womanjy;	//	女孩酒宴

	public NameMatchingResult()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * A fresh getter is built on every call. Error state can be read from the returned object
	 * through the inherited getErrorCode.
	 */
	public static NameMatchingResult getData(final PeopleInfo peopleInfo, final boolean bIsForeigner)
	{
		final NameMatchingGetter getter = new NameMatchingGetter(peopleInfo, bIsForeigner);
		return getter.get();
	}
}
