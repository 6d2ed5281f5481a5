/*
 * Tab item that shows an eight-mounds region map over the TopArticle list, built on the generic
 * region item. Its overrides supply the pieces BaseRegionItem asks for: the tab header, the
 * default tips image, the data list and a laid-out EightMoundsView. When a region is picked, its
 * string data becomes the current point.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Fendavel.CustomClass.Item.TabContent.BaseRegionItem;
import com.Fendavel.CustomClass.View.RegionView.BaseMapRegionView;
import com.Fendavel.CustomClass.View.RegionView.EightMoundsView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.ImageClickRegion;
import com.Fendavel.Entity.article.TopArticle;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class EightMoundItem extends BaseRegionItem<TopArticle, ImageClickRegion> {

    /**
     * Measured in dp. getRegionView passes it through dpToPx, so 90 means 90dp of space below the
     * map, not 90 pixels.
     */
    private static final int REGION_VIEW_BOTTOM_MARGIN = 90;

    public EightMoundItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initHeaderView(ViewGroup headerView) {
        // The shared ViewFactory header is placed into the header container the base hands in.
        ViewFactory.addTabHeader(headerView);
    }

    @Override
    protected int getDefaultTipsImgId() {
        // This drawable is shown as the tips image, judging by the method name, until a region is
        // chosen.
        return R.drawable.astro_palm_word_eight_mounds;
    }

    @Override
    protected List<TopArticle> getDataBackground() {
        // Runs the static TopArticle.getData() each time it is called, and the result is the list
        // the regions are matched against.
        return TopArticle.getData();
    }

    @Override
    protected BaseMapRegionView<ImageClickRegion> getRegionView() {
        EightMoundsView regionView = new EightMoundsView(getContext());
        // RelativeLayout params are built, so the view is meant for a RelativeLayout parent. It
        // takes the full width and the height its content needs.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.bottomMargin = CommonUtils.dpToPx(getContext(), REGION_VIEW_BOTTOM_MARGIN);
        regionView.setLayoutParams(layoutParam);
        return regionView;
    }

    @Override
    protected String getCurPoint(ImageClickRegion selectDot) {
        // ImageClickRegion already carries a plain string, so it is returned as it is.
        return selectDot.getData();
    }
}
