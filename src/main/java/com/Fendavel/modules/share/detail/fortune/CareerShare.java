/*
 * Common-layout share card under rule id 42014 whose detail area shows one total evaluation text.
 * Its description stays the default one, because setDesc is never called.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class CareerShare extends CommonShareContent {

    private String mTotalEvaluate;

    public CareerShare(String totalEvaluate) {
        super(R.string.luck_career);
        mTotalEvaluate = totalEvaluate;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 42014;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        // The evaluation goes into tv_analyse of the career layout once that layout is attached.
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_career, detailGroup);

        ((TextView) detailGroup.findViewById(R.id.tv_analyse)).setText(mTotalEvaluate);

    }
}
