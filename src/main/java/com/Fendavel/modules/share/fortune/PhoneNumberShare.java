/*
 * Phone-number share content that, unlike NumberTestShare, puts the number into the inherited
 * description instead of the layout, and shows a star score plus fate text in its own layout. It
 * still uses rule id 42013 and the same title string as NumberTestShare.
 */
package com.Fendavel.modules.share.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 手机号分数
 */
public class PhoneNumberShare extends CommonShareContent {
    private String mFate;
    private int mScore;
    public PhoneNumberShare(String phoneNumber, String fate, int score) {
        super(R.string.astro_zj_number_test);
        // The description is the phone title, one space, then the number, read from the
        // application context when the object is constructed.
        setDesc(ComponentConfig.getAppContext().getString(R.string.numbertest_phone_number) + " " + phoneNumber);
        mFate = fate;
        mScore = score;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_number_phone, parent);
        ((StarsScoreView)parent.findViewById(R.id.ssv_number_level)).setScore(mScore);
        ((TextView)parent.findViewById(R.id.tv_bottom_half)).setText(mFate);
    }

    @Override
    protected int getRuleId() {
        return 42013;
    }
}
