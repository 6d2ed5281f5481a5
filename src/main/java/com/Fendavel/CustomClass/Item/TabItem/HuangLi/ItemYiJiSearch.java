/*
 * Builds one tab of a radio-style tab group for the yi/ji lookup page, styled from resources in
 * the same way as its sibling tabs. createContentView builds the HuangliYijiTab page and keeps a
 * reference to it, so that refresh requests and detach from the window can be passed on to that
 * page.
 */
package com.Fendavel.CustomClass.Item.TabItem.HuangLi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.TabContent.huangli.HuangliYijiTab;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.RadioGroup.inner.BaseRadioTabItem;
import com.Fendavel.UI.customView.TabView.Refreshable;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 宜忌查询
 * 
 */
@SuppressLint("ViewConstructor")
public class ItemYiJiSearch extends BaseRadioTabItem<HuangliYijiTab> implements Refreshable {

	/**
	 * This holds no page until the base class asks for content, and the null checks below cover
	 * that window.
	 */
	private HuangliYijiTab mTabContent;

	public ItemYiJiSearch(Context context, ViewGroup radioGroup) {
		super(context, R.string.yiji_seach, radioGroup);
		// The dimension is treated as a pixel value, so no scaled-pixel conversion is applied on
		// top of it.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_small_text_size));
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.astro_rb_consumelog_tab_bg_selector));
		setTextColor(context.getResources().getColorStateList(R.color.astro_rb_consumelog_tab_color_selector));
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected HuangliYijiTab createContentView(ViewGroup viewGroup) {
		mTabContent = new HuangliYijiTab(mActivityContext, viewGroup);
		return mTabContent;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != mTabContent) {
			mTabContent.onRelease();
		}
	}

	@Override
	public void refresh() {
		if (null != mTabContent) {
			mTabContent.refresh(true);
		}

	}

}
