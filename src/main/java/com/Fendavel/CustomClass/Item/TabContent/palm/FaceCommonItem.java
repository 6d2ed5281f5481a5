/*
 * Tab item for the common face map over the LoveArticle list, built on BaseFaceItem, which
 * supplies the current point from the face label. It adds the shared tab header and prefixes
 * identifiers with face_common_. It also provides its own tips image, data list and a
 * FaceCommonView placed with a bottom margin.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Fendavel.CustomClass.View.RegionView.BaseMapRegionView;
import com.Fendavel.CustomClass.View.RegionView.FaceCommonView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.FaceClickRegion;
import com.Fendavel.Entity.article.LoveArticle;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class FaceCommonItem extends BaseFaceItem<LoveArticle> {

    /**
     * In dp, converted by dpToPx in getRegionView. At 110 it leaves more room under this map than
     * the 60 used by the male and female face items.
     */
    private static final int REGION_VIEW_BOTTOM_MARGIN = 110;

    public FaceCommonItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initHeaderView(ViewGroup headerView) {
        ViewFactory.addTabHeader(headerView);
    }

    @Override
    protected String modifyIdentifier(String identifier) {
        // Puts this item's identifiers in their own face_common_ namespace. For example, "3"
        // becomes "face_common_3", so it cannot clash with the same raw identifier used by another
        // item.
        return "face_common_" + identifier;
    }

    @Override
    protected int getDefaultTipsImgId() {
        return R.drawable.astro_palm_word_face_common;
    }

    @Override
    protected List<LoveArticle> getDataBackground() {
        return LoveArticle.getData();
    }

    @Override
    protected BaseMapRegionView<FaceClickRegion> getRegionView() {
        // Full width, height from content, and 110dp converted to pixels below the view.
        FaceCommonView commonView = new FaceCommonView(getContext());
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.bottomMargin = CommonUtils.dpToPx(getContext(), REGION_VIEW_BOTTOM_MARGIN);
        commonView.setLayoutParams(layoutParam);
        return commonView;
    }
}
