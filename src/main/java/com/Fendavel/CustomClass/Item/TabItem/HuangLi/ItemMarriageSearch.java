/*
 * Builds one tab of a radio-style tab group for marriage date lookup. The constructor sets the
 * label, text size, background and text color from resources. The base class then calls
 * createContentView to build the page, and the page is kept in a field so that refresh and window
 * detach can forward to it.
 */
package com.Fendavel.CustomClass.Item.TabItem.HuangLi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.TabContent.huangli.HuangliMarriageTab;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.RadioGroup.inner.BaseRadioTabItem;
import com.Fendavel.UI.customView.TabView.Refreshable;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 婚嫁查询
 * 
 */
@SuppressLint("ViewConstructor")
public class ItemMarriageSearch extends BaseRadioTabItem<HuangliMarriageTab> implements Refreshable {
	/**
	 * This stays null until createContentView runs, so refresh and detach do nothing before the
	 * page exists.
	 */
	private HuangliMarriageTab mTabContent;

	public ItemMarriageSearch(Context context, ViewGroup radioGroup) {
		super(context, R.string.query_jiri, radioGroup);
		// The size is passed in pixels, so COMPLEX_UNIT_PX applies it with no further density
		// scaling.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_small_text_size));
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.astro_rb_consumelog_tab_bg_selector));
		setTextColor(context.getResources().getColorStateList(R.color.astro_rb_consumelog_tab_color_selector));
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected HuangliMarriageTab createContentView(ViewGroup viewGroup) {
		mTabContent = new HuangliMarriageTab(mActivityContext, viewGroup);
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
