package com.Fendavel.UI.customView.TabView.TabLayout.inner;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Fendavel.UI.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab header that wraps a design TabLayout and keeps one TabItem per tab, in the order they were
 * added. The TabLayout gets an AppCompat theme of its own, so the screens around it may use any
 * theme. Selecting a tab (by a tap or by paging) reports the TabItem at that position.
 */
public class TabLayoutWrapperView extends FrameLayout {

    private final TabLayout mTabLayout;
    private final List<TabItem> mItems = new ArrayList<>();
    private OnTabItemSelectedListener mListener;

    public TabLayoutWrapperView(Context context) {
        this(context, null);
    }

    public TabLayoutWrapperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabLayout = new TabLayout(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.astro_tab_text_normal),
                getResources().getColor(R.color.astro_tab_text_select));
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.astro_tab_text_select));
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (mListener != null && position >= 0 && position < mItems.size()) {
                    mListener.onTabItemSelected(mItems.get(position));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Adds a tab titled by the item. Tabs added here are not selected.
     */
    public void addTabItem(TabItem item) {
        mItems.add(item);
        TabLayout.Tab tab = mTabLayout.newTab();
        item.bindTab(tab);
        mTabLayout.addTab(tab, false);
    }

    public void setOnTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Links the tabs to the pager. The TabLayout rebuilds its tabs from the pager's adapter, which
     * has no page titles, so each tab is titled again from its TabItem afterwards. The pager's
     * current page is selected during the call, and the listener hears of it.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
        int count = Math.min(mItems.size(), mTabLayout.getTabCount());
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                mItems.get(i).bindTab(tab);
            }
        }
    }

    public interface OnTabItemSelectedListener {
        void onTabItemSelected(TabItem item);
    }
}
