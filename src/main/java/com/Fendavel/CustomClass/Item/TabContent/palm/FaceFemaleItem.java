/*
 * Tab item for the female face map over the WealthArticle list, built on BaseFaceItem. Unlike
 * FaceCommonItem, it adds no header of its own. The work is in getRegionView, which places a
 * FaceFemaleView with dp margins and gives it extra room for expansion.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Fendavel.CustomClass.View.RegionView.BaseMapRegionView;
import com.Fendavel.CustomClass.View.RegionView.FaceFemaleView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.FaceClickRegion;
import com.Fendavel.Entity.article.WealthArticle;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class FaceFemaleItem extends BaseFaceItem<WealthArticle> {

    /**
     * In dp, converted to pixels before being handed to setAllowExpandSpace. The name ties it to
     * the region description.
     */
    private static final int REGION_DESC_EXTEND_SPACE = 15;
    private static final int REGION_VIEW_BOTTOM_MARGIN = 60;
    /**
     * Negative on purpose. After dpToPx, -15dp pulls the view up so it overlaps the element above
     * it by that much.
     */
    private static final int REGION_VIEW_TOP_MARGIN = -15;

    public FaceFemaleItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getDefaultTipsImgId() {
        return R.drawable.astro_palm_word_face_female;
    }

    @Override
    protected List<WealthArticle> getDataBackground() {
        return WealthArticle.getData();
    }

    @Override
    protected BaseMapRegionView<FaceClickRegion> getRegionView() {
        FaceFemaleView femaleView = new FaceFemaleView(getContext());
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.bottomMargin = CommonUtils.dpToPx(getContext(), REGION_VIEW_BOTTOM_MARGIN);
        // A negative dp value converts to negative pixels, which the layout treats as an overlap.
        layoutParam.topMargin = CommonUtils.dpToPx(getContext(), REGION_VIEW_TOP_MARGIN);
        femaleView.setLayoutParams(layoutParam);
        // The view is told how far it may expand, in pixels (15dp after conversion). The value is
        // set before the view is returned, so it is in place before the view is added anywhere.
        femaleView.setAllowExpandSpace(CommonUtils.dpToPx(getContext(), REGION_DESC_EXTEND_SPACE));
        return femaleView;
    }
}
