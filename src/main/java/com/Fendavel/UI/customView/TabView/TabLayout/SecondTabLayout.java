/*
 * Gives TabPagerBase the tab items for this layout: EightMoundTab, PalmPrintTab,
 * GeneralAnalysisTab and PalmStoryTab, in that order.
 */
package com.Fendavel.UI.customView.TabView.TabLayout;

import android.content.Context;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.TabItem.palm.EightMoundTab;
import com.Fendavel.CustomClass.Item.TabItem.palm.GeneralAnalysisTab;
import com.Fendavel.CustomClass.Item.TabItem.palm.PalmPrintTab;
import com.Fendavel.CustomClass.Item.TabItem.palm.PalmStoryTab;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabItem;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabPagerBase;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌图的TabLayout
 */
public class SecondTabLayout extends TabPagerBase {

    public SecondTabLayout(Context context, ViewGroup container) {
        super(context, container);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each call returns a new list of four new tab instances, so no tab object is shared between
     * two calls. The constructor adds nothing beyond the base setup.
     */
    @Override
    protected List<TabItem> getTabItems() {
        List<TabItem> items = new ArrayList<>();
        items.add(new EightMoundTab());
        items.add(new PalmPrintTab());
        items.add(new GeneralAnalysisTab());
        items.add(new PalmStoryTab());
        return items;
    }
}
