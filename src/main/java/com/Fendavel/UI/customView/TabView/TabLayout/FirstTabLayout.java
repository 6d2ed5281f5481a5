/*
 * Gives TabPagerBase the tab items for this layout: a FaceCommonTab, a FaceMaleTab and a
 * FaceFemaleTab.
 */
package com.Fendavel.UI.customView.TabView.TabLayout;

import android.content.Context;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.TabItem.face.FaceCommonTab;
import com.Fendavel.CustomClass.Item.TabItem.face.FaceFemaleTab;
import com.Fendavel.CustomClass.Item.TabItem.face.FaceMaleTab;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabItem;
import com.Fendavel.UI.customView.TabView.TabLayout.inner.TabPagerBase;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 面相的TabLayout
 */
public class FirstTabLayout extends TabPagerBase {

    public FirstTabLayout(Context context, ViewGroup container) {
        super(context, container);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds new tab instances on every call, in a fixed order of FaceCommonTab, FaceMaleTab, then
     * FaceFemaleTab. The constructor adds nothing beyond the base setup, so this list is the only
     * thing this class contributes.
     */
    @Override
    protected List<TabItem> getTabItems() {
        List<TabItem> items = new ArrayList<>();
        items.add(new FaceCommonTab());
        items.add(new FaceMaleTab());
        items.add(new FaceFemaleTab());
        return items;
    }
}
