/*
 * Common-layout share card for month luck that shows one total analysis text in its detail area
 * and reports rule id 45011 in its URL. The description stays the default.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class MonthLuckShare extends CommonShareContent {

    private String mTotalAnalyse;

    public MonthLuckShare(String totalAnalyse) {
        super(R.string.month_luck);
        mTotalAnalyse = totalAnalyse;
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
        // The analysis goes into tv_total of the month layout after that layout is attached to
        // detailGroup.
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_luck_month, detailGroup);

        ((TextView) detailGroup.findViewById(R.id.tv_total)).setText(mTotalAnalyse);
    }
}
