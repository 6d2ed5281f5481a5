/*
 * Sets up a full-width tab bar of fixed height with two search tabs, ItemYiJiSearch then
 * ItemMarriageSearch. It keeps its own list of them so that refreshItems can later ask each one
 * that implements Refreshable to refresh.
 */
package com.Fendavel.UI.customView.TabView.RadioGroup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Fendavel.CustomClass.Item.TabItem.HuangLi.ItemMarriageSearch;
import com.Fendavel.CustomClass.Item.TabItem.HuangLi.ItemYiJiSearch;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.Refreshable;
import com.Fendavel.UI.customView.TabView.RadioGroup.inner.BaseRadioTabGroup;
import com.Fendavel.UI.customView.TabView.RadioGroup.inner.BaseRadioTabItem;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄历中TabItem的统一管理View
 */
public class HuangLiTabGroup extends BaseRadioTabGroup {
    /**
     * Filled by createTabItems while the base constructor runs. It has no initializer, so the list
     * assigned there is not overwritten once this subclass's own field setup runs.
     */
    private List<BaseRadioTabItem> mTabItems;

    public HuangLiTabGroup(Context context, ViewGroup container) {
        super(context, container);
        LinearLayout.LayoutParams rgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getDimensionOffset(context, R.dimen.main_tab_height));
        mRadioGroup.setLayoutParams(rgParams);
        // 背景
        mRadioGroup.setBackgroundResource(R.drawable.astro_tab_bg);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected List<BaseRadioTabItem> createTabItems(ViewGroup container) {
        mTabItems = new ArrayList<>();
        mTabItems.add(new ItemYiJiSearch(mContext, container));
        mTabItems.add(new ItemMarriageSearch(mContext, container));
        return mTabItems;
    }

    /**
     * Does nothing when the list is null and skips items that do not implement Refreshable, so
     * tabs opt in to this bulk refresh by implementing the interface.
     */
    public void refreshItems() {
        if (mTabItems != null) {
            for (BaseRadioTabItem tabItem : mTabItems) {
                if (tabItem instanceof Refreshable) {
                    ((Refreshable) tabItem).refresh();
                }
            }
        }
    }
}
