/*
 * Inflates a shared tab layout into the given container, fills its radio group with items supplied
 * by a subclass, and swaps the content area whenever the checked item changes. createTabItems is
 * called from this constructor and receives the content container rather than the outer container,
 * so each item builds its content view against it. On each check change, the selected item's
 * content view replaces what was shown and its data is loaded. onTabChanged is then told the new
 * and previous items.
 */
package com.Fendavel.UI.customView.TabView.RadioGroup.inner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.Fendavel.CustomClass.View.MyRadioGroup;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 其内部所有结构全为静态方式限定，不需要额外的代码。只需要对其内部的TabItem加以实现填充即可
 */
public abstract class BaseRadioTabGroup {
    protected Context mContext;
    protected final MyRadioGroup<BaseRadioTabItem> mRadioGroup;

    protected BaseRadioTabItem mSelectedItem;

    /**
     * 底部初始化函数。其内部固定结构的所有实现在此
     *
     * @param context   上下文
     * @param container RadioGroup的父布局
     */
    public BaseRadioTabGroup(Context context, ViewGroup container) {
        this.mContext = context;
        // 配置好TabView的头部及引用的获取
        LayoutInflater.from(context).inflate(R.layout.astro_tabview_radio, container, true);
        mRadioGroup = (MyRadioGroup) container.findViewById(R.id.rg_container);
        final LinearLayout llContentContainer = (LinearLayout) container.findViewById(R.id.ll_content_container);
        // 监听TabView的RadioGroup的切换；将选中Item中的Content部分提取出来做独立显示/刷新
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                BaseRadioTabItem checked = mRadioGroup.getCheckedRadioButton();
                llContentContainer.removeAllViews();
                llContentContainer.addView(checked.getContentView(mContext));
                checked.loadAndRefreshView(); // 此处为每次选中时自动刷新
                // previous is null on the first selection. mSelectedItem is updated only after
                // this hook, so the hook still sees the old item.
                onTabChanged(checked, mSelectedItem, mRadioGroup);
                mSelectedItem = checked;
            }
        });
        // 创建子View
        List<BaseRadioTabItem> tabItems = createTabItems(llContentContainer);
        for (int i = 0; i < tabItems.size(); i++) {
            BaseRadioTabItem fortuneTabItem = tabItems.get(i);
            mRadioGroup.addView(fortuneTabItem);
            // Only the first item is checked at start; an empty list leaves nothing checked and
            // the content area empty.
            if (i == 0) {
                fortuneTabItem.setChecked(true);
            }
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 添加底部TabItem的集合
     *
     * @param container 内部TabItem所依赖的父布局
     */
    protected abstract List<BaseRadioTabItem> createTabItems(ViewGroup container);

    /**
     * 切换底部TabItem的回调方法
     *
     * @param current  当前的TabItem
     * @param previous 先前的TabItem
     * @param group    所有TabItem的RadioGroup自身
     */
    protected void onTabChanged(@NonNull BaseRadioTabItem current, @Nullable BaseRadioTabItem previous, @NonNull ViewGroup group) {
    }
}
