/*
 * Builds a two-tab radio group whose first item is a CompassItem and second an ImageLocateItem,
 * and styles the group as a horizontally centered, wrap-content strip with a thin inset and a
 * background drawable. The base constructor calls createTabItems before this constructor's own
 * body runs. So the items are created, added and the first one checked before the group's layout
 * params, padding and background are applied here. By the time createTabItems runs, mContext and
 * mRadioGroup are already set.
 */
package com.Fendavel.UI.customView.TabView.RadioGroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Fendavel.CustomClass.Item.TabItem.HomeFengShui.CompassItem;
import com.Fendavel.CustomClass.Item.TabItem.HomeFengShui.ImageLocateItem;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.RadioGroup.inner.BaseRadioTabGroup;
import com.Fendavel.UI.customView.TabView.RadioGroup.inner.BaseRadioTabItem;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 风水首页TabItem的统一管理View
 */
public class FengShuiTabGroup extends BaseRadioTabGroup {

    public FengShuiTabGroup(Context context, ViewGroup container) {
        super(context, container);
        LinearLayout.LayoutParams rgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rgParams.gravity = Gravity.CENTER_HORIZONTAL;
        mRadioGroup.setLayoutParams(rgParams);
        // 背景
        int padding = CommonUtils.dpToPx(context, 1.0F);
        mRadioGroup.setPadding(padding, padding, padding, padding);
        mRadioGroup.setBackgroundResource(R.drawable.astro_shape_fengshui_home_tabview_bg);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected List<BaseRadioTabItem> createTabItems(ViewGroup container) {
        List<BaseRadioTabItem> list = new ArrayList<>();

        // Left
        CompassItem left = new CompassItem(mContext, container);
        left.setBackgroundResource(R.drawable.astro_selector_fengshui_home_tab_left);
        // One padding value, read once, is shared by both tabs so their horizontal insets match.
        int padding = CommonUtils.getDimensionOffset(mContext, R.dimen.astro_little_space);
        left.setPadding(padding, 0, padding, 0);
        final Resources resources = mRadioGroup.getResources();
        // One ColorStateList is shared by both tabs so their text colors change with view state in
        // the same way.
        final ColorStateList tabItemColor = resources.getColorStateList(R.color.astro_selector_fengshui_tab_text);
        left.setTextColor(tabItemColor);
        list.add(left);

        // Right
        ImageLocateItem right = new ImageLocateItem(mContext, container);
        right.setBackgroundResource(R.drawable.astro_selector_fengshui_home_tab_right);
        right.setPadding(padding, 0, padding, 0);
        right.setTextColor(tabItemColor);
        list.add(right);

        return list;
    }
}
