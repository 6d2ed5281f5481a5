/*
 * Inflates the tab header and pager layout into the given container, registers each TabItem from
 * getTabItems with the header, and serves their views to the ViewPager through the inner adapter.
 * Header selections are forwarded to TabItem.onSelected, which starts loading for that page. One
 * list backs both header and pager, so tab positions and page positions line up.
 */
package com.Fendavel.UI.customView.TabView.TabLayout.inner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.UI.R;

import java.util.ArrayList;
import java.util.List;

public abstract class TabPagerBase {

    private Context context;

    public TabPagerBase(Context context, ViewGroup view) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.astro_tabview_pager, view, true);

        TabLayoutWrapperView tabLayout = (TabLayoutWrapperView) view.findViewById(R.id.tl_tab_header);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_content);

        // getTabItems runs inside this base constructor, before any subclass constructor body, so
        // implementations cannot rely on subclass fields being initialized yet.
        List<TabItem> items = getTabItems();
        for (TabItem item : items) {
            tabLayout.addTabItem(item);
        }

        viewPager.setAdapter(new TabPagerAdapter(items));
        tabLayout.setOnTabItemSelectedListener(new TabLayoutWrapperView.OnTabItemSelectedListener() {
            @Override
            public void onTabItemSelected(TabItem item) {
                item.onSelected();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    protected abstract List<TabItem> getTabItems();

    private class TabPagerAdapter extends PagerAdapter {

        private final List<TabItem> items = new ArrayList<>();

        TabPagerAdapter(List<TabItem> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // getView returns the view cached in the TabItem, so this removes the same instance
            // instantiateItem added instead of building a new one.
            container.removeView(items.get(position).getView(context));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TabItem item = items.get(position);
            View childView = item.getView(context);
            container.addView(childView);
            return childView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }
    }
}
