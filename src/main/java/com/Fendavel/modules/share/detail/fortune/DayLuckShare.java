/*
 * Common-layout share card for a day's luck under rule id 45011. The detail area shows the total,
 * career and love scores on three star views, plus an advice text. Scores are stored as given and
 * passed to the views with no range check, and the description stays the default.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class DayLuckShare extends CommonShareContent {

    private int mTotalScore;
    private int mCareerScore;
    private int mLoveScore;
    private String mAdvise;

    public DayLuckShare(int totalScore, int careerScore, int loveScore, String advise) {
        super(R.string.day_luck);
        mTotalScore = totalScore;
        mCareerScore = careerScore;
        mLoveScore = loveScore;
        mAdvise = advise;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 45011;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_luck_day, detailGroup);

        // Each star view is looked up in detailGroup after the day layout has been attached to it.
        StarsScoreView totalSSV = (StarsScoreView) detailGroup.findViewById(R.id.ssv_total);
        StarsScoreView careerSSV = (StarsScoreView) detailGroup.findViewById(R.id.ssv_career);
        StarsScoreView loveSSV = (StarsScoreView) detailGroup.findViewById(R.id.ssv_love);

        totalSSV.setScore(mTotalScore);
        careerSSV.setScore(mCareerScore);
        loveSSV.setScore(mLoveScore);

        ((TextView) detailGroup.findViewById(R.id.tv_analyse)).setText(mAdvise);
    }
}
