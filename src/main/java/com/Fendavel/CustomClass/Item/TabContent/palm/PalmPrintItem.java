/*
 * Tab item for the palm-print region map over the LoveArticleList list. It sets the description's
 * gravity and lays out a PalmPrintView with margins and room to expand. After each update it shows
 * a "see more" link that opens PalmPrintDetailActivity for the list selected at click time. The
 * current point is the text on the selected print region's data.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.Fendavel.CustomClass.Item.TabContent.BaseRegionItem;
import com.Fendavel.CustomClass.View.RegionView.BaseMapRegionView;
import com.Fendavel.CustomClass.View.RegionView.PalmPrintView;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.PalmPrintClickRegion;
import com.Fendavel.Entity.article.ArticleList;
import com.Fendavel.Entity.article.LoveArticleList;
import com.Fendavel.UI.R;
import com.Fendavel.UI.palm.PalmPrintDetailActivity;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class PalmPrintItem extends BaseRegionItem<LoveArticleList, PalmPrintClickRegion> {

    /**
     * Both constants are in dp and pass through dpToPx in getRegionView.
     */
    private static final int REGION_VIEW_BOTTOM_MARGIN = 110;
    private static final int DESC_VIEW_EXTEND_SPACE = 45;

    public PalmPrintItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initContentView(ViewGroup contentView) {
        super.initContentView(contentView);
        // Applied after the base setup, so this top-left gravity is the one that stays on the
        // description view.
        mDesc.setGravity(Gravity.TOP | Gravity.LEFT);
    }

    @Override
    protected int getDefaultTipsImgId() {
        return R.drawable.astro_palm_word_print;
    }

    @Override
    protected List<LoveArticleList> getDataBackground() {
        return LoveArticleList.getData();
    }

    @Override
    protected BaseMapRegionView<PalmPrintClickRegion> getRegionView() {
        PalmPrintView printView = new PalmPrintView(getContext());
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.bottomMargin = CommonUtils.dpToPx(getContext(), REGION_VIEW_BOTTOM_MARGIN);
        // The left inset comes from the astro_little_space dimension resource, while the bottom
        // margin uses the dp constant.
        layoutParam.leftMargin = CommonUtils.getDimensionOffset(getContext(), R.dimen.astro_little_space);
        printView.setLayoutParams(layoutParam);
        // The view may expand by 45dp converted to pixels, a larger allowance than the 15dp used
        // by the female face item.
        printView.setAllowExpandSpace(CommonUtils.dpToPx(getContext(), DESC_VIEW_EXTEND_SPACE));
        return printView;
    }

    @Override
    protected void updateInformation() {
        // The base update runs first, and the link is then adjusted for the current selection.
        super.updateInformation();
        final LoveArticleList articleList = getSelectData();
        // With no selection, the link keeps whatever visibility, text and listener it already had.
        if (articleList != null) {
            // The listener is attached only on the first update with data, while the link is still
            // hidden. Later updates only refresh the text, so no duplicate listeners pile up.
            if (mCatMore.getVisibility() != View.VISIBLE) {
                mCatMore.setVisibility(View.VISIBLE);
                mCatMore.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // getSelectData is read again when the link is clicked, so the detail
                        // screen opens the list selected at that moment, not the one seen when the
                        // listener was attached.
                        PalmPrintDetailActivity.start(getContext(), (ArticleList) getSelectData());
                    }
                });
            }
            // The astro_palm_print_desc_cat format string is filled with the selected list's
            // title. It is redone on every update so the text follows a changed selection.
            mCatMore.setText(getContext().getString(R.string.astro_palm_print_desc_cat, articleList.getTitle()));
        }
    }

    @Override
    protected String getCurPoint(PalmPrintClickRegion selectDot) {
        // The current point is the text on the selected print region's data.
        return selectDot.getData().getText();
    }
}
