/*
 * Tab item for the male face map over the HealthArticle list, built on BaseFaceItem. It supplies
 * the tips image, the data list and a FaceMaleView. The view's bottom margin comes from a dp
 * constant and its top margin from a dimension resource.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Fendavel.CustomClass.View.RegionView.BaseMapRegionView;
import com.Fendavel.CustomClass.View.RegionView.FaceMaleView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.FaceClickRegion;
import com.Fendavel.Entity.article.HealthArticle;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class FaceMaleItem extends BaseFaceItem<HealthArticle> {

    /**
     * In dp, converted to pixels with dpToPx in getRegionView.
     */
    private static final int REGION_VIEW_BOTTOM_MARGIN = 60;

    public FaceMaleItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getDefaultTipsImgId() {
        return R.drawable.astro_palm_word_face_male;
    }

    @Override
    protected List<HealthArticle> getDataBackground() {
        return HealthArticle.getData();
    }

    @Override
    protected BaseMapRegionView<FaceClickRegion> getRegionView() {
        FaceMaleView maleView = new FaceMaleView(getContext());
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.bottomMargin = CommonUtils.dpToPx(getContext(), REGION_VIEW_BOTTOM_MARGIN);
        // Unlike the bottom margin, the top gap comes from the astro_big_space dimension resource,
        // so changing that resource moves this view without touching the code.
        layoutParam.topMargin = CommonUtils.getDimensionOffset(getContext(), R.dimen.astro_big_space);
        maleView.setLayoutParams(layoutParam);
        return maleView;
    }
}
