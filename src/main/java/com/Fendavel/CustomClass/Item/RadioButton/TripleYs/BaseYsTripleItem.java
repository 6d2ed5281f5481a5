/*
 * Abstract base for triple radio items that produce BaseItemLuck views. Unlike BaseNumberTestItem
 * it caches nothing: each getContentView call asks the subclass to build a view for the given
 * index and PeopleInfo.
 */
package com.Fendavel.CustomClass.Item.RadioButton.TripleYs;

import android.content.Context;

import com.Fendavel.CustomClass.Item.RadioButton.ItemTripleRadioButton;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.luck.item.BaseItemLuck;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 时运信息
 * 
 *
 */
public abstract class BaseYsTripleItem extends ItemTripleRadioButton<BaseItemLuck> {

	public BaseYsTripleItem(Context context, int textId) {
		super(context, textId);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 获取内容视图
	 * @param context	上下文
	 * @param index		索引
	 * @param peopleInfo	人员信息
	 */
	public abstract BaseItemLuck getContentView(Context context, int index, PeopleInfo peopleInfo);


}
