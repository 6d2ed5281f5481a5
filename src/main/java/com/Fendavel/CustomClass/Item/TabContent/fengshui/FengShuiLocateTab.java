/*
 * Turns a click on a region of the locate image into a launch of the result screen, passing the
 * label of that region's data. The region view calls onClick with an untyped object, which is cast
 * to FengShuiImageClickRegion; clicks outside any region do nothing.
 */
package com.Fendavel.CustomClass.Item.TabContent.fengshui;

import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.TabContent.LayoutHolder;
import com.Fendavel.CustomClass.View.RegionView.FengShuiImageLocateView;
import com.Fendavel.CustomClass.View.RegionView.RegionView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.FengShuiImageClickRegion;
import com.Fendavel.UI.FengShui.Home.HomeFengShuiResultActivity;
import com.Fendavel.UI.R;

public class FengShuiLocateTab extends LayoutHolder implements RegionView.OnRegionClickListener {
    public FengShuiLocateTab(ViewGroup root) {
        super(root);
        // Stretches the tab's content to fill its parent in both directions.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((FengShuiImageLocateView) contentView.findViewById(R.id.lv_locate)).setOnRegionClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.astro_item_tab_fengshui_home_imge_locate;
    }

    public void onRegionClicked(FengShuiImageClickRegion clickRegion) {
        HomeFengShuiResultActivity.start(contentView.getContext(), clickRegion.getData().getLabel());
    }

    @Override
    public void onClick(Object region) {
        // A region object of any other type throws ClassCastException here.
        onRegionClicked((FengShuiImageClickRegion) region);
    }

    @Override
    public void onClickBlank() {

    }
}
