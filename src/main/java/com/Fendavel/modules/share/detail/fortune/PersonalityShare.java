/*
 * Common-layout share card for personality under rule id 42016. The bazi text, the ziwei text and
 * the advantage text each fill one view of the detail area. The fields are set after the
 * superclass constructor has built the URL, which works because getRuleId returns a constant.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class PersonalityShare extends CommonShareContent {

    private String mBazi;
    private String mZiwei;
    private String mAdvantage;

    public PersonalityShare(String bazi, String ziwei, String advantage) {
        super(R.string.function_personality);
        mBazi = bazi;
        mZiwei = ziwei;
        mAdvantage = advantage;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 42016;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        // The views are looked up in detailGroup once this inflate has attached the layout.
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_personality, detailGroup);

        ((TextView) detailGroup.findViewById(R.id.tv_bazi)).setText(mBazi);
        ((TextView) detailGroup.findViewById(R.id.tv_ziwei)).setText(mZiwei);
        ((TextView) detailGroup.findViewById(R.id.tv_advantage)).setText(mAdvantage);
    }
}
