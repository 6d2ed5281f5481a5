/*
 * Keeps a name, a text score, a star count and a character text from its constructor. When
 * attachDetail runs, it writes the name into the inherited title, inflates a detail layout into
 * the parent and fills that layout's views from the stored fields. getRuleId hands the base class
 * a fixed id.
 */
package com.Fendavel.modules.share.name;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.LargeShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * @brief 姓名分析 分享卡片
 *
 */
public class NameAnalyseCard extends LargeShareContent{

    private String mName;
    private String mScore;
    private int mStarScore;
    private String mCharacter;

    public NameAnalyseCard(String name, String score, int starScore, String character) {
        super(R.string.function_name_analyse);
        mName = name;
        mScore = score;
        mStarScore = starScore;
        mCharacter = character;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        final Context context = parent.getContext();

        // The name fills the placeholder of a formatted string resource, so the final title
        // wording comes from that resource's format.
        mTitle.setText(context.getString(R.string.astro_share_name_analyse, mName));

        // Passing parent as root attaches the inflated layout to it, which is why the lookups
        // below can search parent directly; they must come after this call or they return null.
        LayoutInflater.from(context).inflate(R.layout.astro_share_detail_name_analyse, parent);

        TextView tvCharacter = (TextView) parent.findViewById(R.id.tv_character);
        tvCharacter.setText(mCharacter);

        StarsScoreView ssvPeachScore = (StarsScoreView) parent.findViewById(R.id.ssv_peach_score);
        // The star count and the text score are separate inputs, and nothing here keeps them
        // consistent with each other.
        ssvPeachScore.setScore(mStarScore);
        TextView tvScore = (TextView) parent.findViewById(R.id.tv_score);
        tvScore.setText(mScore);
    }

    @Override
    protected int getRuleId() {
        return 42004;
    }
}
