/*
 * Carries two names, a total score, three star scores and an analysis text, plus a fixed
 * description read from app resources at construction. attachDetail sets the title from the
 * inherited share title and inflates the match layout into the parent. It then fills the views:
 * names and analysis as text, the three sub-scores straight into star views, and the total both as
 * a digit string and as a halved star count.
 */
package com.Fendavel.modules.share.name;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * @brief 姓名匹配 分享卡片
 *
 */
public class NameMatchCard extends CommonShareContent{

    private String mMaleName;
    private String mFemaleName;
    private int mTotalScore;
    private int mCharacter;
    private int mDisadvantage;
    private int mFate;
    private String mTotalAnalyse;

    public NameMatchCard(String maleName, String femaleName, int totalScore, int character, int disadvantage, int fate, String totalAnalyse) {
        super(R.string.astro_name_match);

        mMaleName = maleName;
        mFemaleName = femaleName;
        mTotalScore = totalScore;
        mCharacter = character;
        mDisadvantage = disadvantage;
        mFate = fate;
        mTotalAnalyse = totalAnalyse;

        // The description is resolved through the application context because the constructor
        // receives no Context of its own.
        setDesc(ComponentConfig.getAppContext().getString(R.string.match_result));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        mTitle.setText(getShareTitle());

        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_name_match, parent);

        TextView tvMaleName = (TextView) parent.findViewById(R.id.tv_male_name);
        tvMaleName.setText(mMaleName);
        TextView tvFemaleName = (TextView) parent.findViewById(R.id.tv_female_name);
        tvFemaleName.setText(mFemaleName);

        StarsScoreView ssvTotalIndex = (StarsScoreView) parent.findViewById(R.id.ssv_total_index);
        // Halves the total and rounds half up for non-negative values, since the cast truncates: 7
        // gives 3.5+0.5=4.0, so 4 stars; 8 gives 4.5, so 4; 9 gives 5.0, so 5.
        ssvTotalIndex.setScore((int) (mTotalScore / 2.0f + 0.5f));
        TextView tvTotalIndex = (TextView) parent.findViewById(R.id.tv_total_index);
        // Concatenating with an empty string turns the int into its decimal text; passing the int
        // alone would pick the setText overload that takes a string resource id.
        tvTotalIndex.setText(mTotalScore + "");

        StarsScoreView ssvCharacterScore = (StarsScoreView) parent.findViewById(R.id.ssv_character_score);
        // The three sub-scores are passed unchanged, unlike the total, so they must already be on
        // the star view's scale.
        ssvCharacterScore.setScore(mCharacter);

        StarsScoreView ssvDisAdvantageScore = (StarsScoreView) parent.findViewById(R.id.ssv_disadvantage_score);
        ssvDisAdvantageScore.setScore(mDisadvantage);

        StarsScoreView ssvKarmaScore = (StarsScoreView) parent.findViewById(R.id.ssv_karma_score);
        ssvKarmaScore.setScore(mFate);

        TextView tvTotalAnalyse = (TextView) parent.findViewById(R.id.tv_total);
        tvTotalAnalyse.setText(mTotalAnalyse);
    }

    @Override
    protected int getRuleId() {
        return 42009;
    }
}
