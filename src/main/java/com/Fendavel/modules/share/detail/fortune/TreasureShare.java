/*
 * Common-layout share card for wealth under rule id 42015. Two scores on star views and two advice
 * texts fill the detail area, and the description stays the default.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class TreasureShare extends CommonShareContent {

    private int mMoneyScore;
    private int mAquireScore;
    private String mIndexAdvise;
    private String mTotalAdvise;

    public TreasureShare(int moneyScore, int aquireScore, String indexAdvise, String totalAdvise) {
        super(R.string.function_treasure);
        mMoneyScore = moneyScore;
        mAquireScore = aquireScore;
        mIndexAdvise = indexAdvise;
        mTotalAdvise = totalAdvise;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 42015;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        // The star views and text views are searched in detailGroup after this inflate adds the
        // money layout to it.
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_money, detailGroup);

        StarsScoreView treasureSSV = (StarsScoreView) detailGroup.findViewById(R.id.ssv_treasure_point);
        StarsScoreView moneySSV = (StarsScoreView) detailGroup.findViewById(R.id.ssv_money_point);

        // moneyScore fills the view with id ssv_treasure_point and aquireScore fills
        // ssv_money_point, so swapping these two assignments swaps what the two stars show.
        treasureSSV.setScore(mMoneyScore);
        moneySSV.setScore(mAquireScore);

        ((TextView) detailGroup.findViewById(R.id.tv_treasure_point_detail)).setText(mIndexAdvise);

        ((TextView) detailGroup.findViewById(R.id.tv_bazi_treasure_content)).setText(mTotalAdvise);
    }
}
