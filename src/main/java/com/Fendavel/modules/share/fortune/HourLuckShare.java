/*
 * Hour-luck share content: the current hour and its fate text are fixed in the constructor and
 * written into the top and bottom halves of the hour-luck layout when attachDetail runs. Its rule
 * id, 49001, is the only one in this package outside 42013 to 42022.
 */
package com.Fendavel.modules.share.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 时辰吉凶分享模板
 */
public class HourLuckShare extends CommonShareContent {
    private String mCurrentHour;
    private String mFate;

    public HourLuckShare(String currentHour, String fate) {
        super(R.string.astro_zj_scjx);
        mCurrentHour = currentHour;
        mFate = fate;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_hour_luck, parent);

        ((TextView)parent.findViewById(R.id.tv_top_half)).setText(mCurrentHour);
        ((TextView)parent.findViewById(R.id.tv_bottom_half)).setText(mFate);
    }

    @Override
    protected int getRuleId() {
        return 49001;
    }
}
