/*
 * Common-layout share card for love fortune under rule id 42017. The ziwei text, the couple star
 * text and the love character text each fill one text view in the detail area. The description
 * stays the default.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class LoveShare extends CommonShareContent {

    private String mZiwei;
    private String mCoupleStar;
    private String mLoveCharacter;

    public LoveShare(String ziwei, String coupleStar, String loveCharacter) {
        super(R.string.astro_ml_love);
        mZiwei = ziwei;
        mCoupleStar = coupleStar;
        mLoveCharacter = loveCharacter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 42017;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        // The three text views exist only after this inflate attaches the layout to detailGroup.
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_love_peach, detailGroup);

        ((TextView) detailGroup.findViewById(R.id.tv_ziwei)).setText(mZiwei);
        ((TextView) detailGroup.findViewById(R.id.tv_couple)).setText(mCoupleStar);
        ((TextView) detailGroup.findViewById(R.id.tv_love_content)).setText(mLoveCharacter);
    }
}
