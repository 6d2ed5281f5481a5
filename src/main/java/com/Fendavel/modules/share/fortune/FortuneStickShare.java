/*
 * Fortune-stick share content fixed at construction: the stick name serves both as a stored field
 * and as the inherited description, while the poem and explanation are written only into the sign
 * detail layout in attachDetail.
 */
package com.Fendavel.modules.share.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 签文模板
 */
public class FortuneStickShare extends CommonShareContent {
    private String mSignName;
    private String mPoetry;
    private String mDetail;

    public FortuneStickShare( String signName, String poetry, String detail) {
        super(R.string.astro_zj_chouqian);
        mSignName = signName;
        mPoetry = poetry;
        mDetail = detail;
        // setDesc reads the field just assigned, and nothing reassigns it later, so the
        // description and the stored name stay equal.
        setDesc(mSignName);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_sign, parent);
        ((TextView)parent.findViewById(R.id.tv_poetry)).setText(mPoetry);
        ((TextView)parent.findViewById(R.id.tv_detail)).setText(mDetail);
    }

    @Override
    protected int getRuleId() {
        return 42021;
    }
}
