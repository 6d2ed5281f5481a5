/*
 * Almanac share content built through setters: each setter only stores a string, and attachDetail
 * later inflates the almanac detail layout into the given parent and copies the nine stored
 * strings into its text views. The solar date is not stored here but handed straight to the
 * inherited setDesc. The setters must run before attachDetail, because the views are filled once
 * from whatever the fields hold at that moment.
 */
package com.Fendavel.modules.share.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 黄历分享
 */
public class AlmanacShare extends CommonShareContent {
    /**
     * Each field starts null, and TextView shows a null text as empty, so a field whose setter was
     * never called leaves its view blank.
     */
    private String mLunarDate;
    private String mGoodThings;
    private String mBadThings;
    private String mFestival;

    private String mDirectXi;
    private String mDirectFu;
    private String mDirectCai;
    private String mDirectMale;
    private String mDirectFemale;

    public AlmanacShare() {
        super(R.string.astro_zj_huangli);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        // Inflating with parent as the root attaches the layout to parent, which is why every
        // lookup below can search parent itself.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_huangli, parent);

        TextView tv_date_content = (TextView) parent.findViewById(R.id.tv_date_content);
        TextView tv_good_content = (TextView) parent.findViewById(R.id.tv_good_content);
        TextView tv_bad_content = (TextView) parent.findViewById(R.id.tv_bad_content);
        TextView tv_festival_content = (TextView) parent.findViewById(R.id.tv_festival_content);

        tv_date_content.setText(mLunarDate);
        tv_good_content.setText(mGoodThings);
        tv_bad_content.setText(mBadThings);
        tv_festival_content.setText(mFestival);

        TextView tv_direct_xi = (TextView) parent.findViewById(R.id.tv_direct_xi);
        TextView tv_direct_fu = (TextView) parent.findViewById(R.id.tv_direct_fu);
        TextView tv_direct_cai = (TextView) parent.findViewById(R.id.tv_direct_cai);
        TextView tv_direct_male = (TextView) parent.findViewById(R.id.tv_direct_male);
        TextView tv_direct_female = (TextView) parent.findViewById(R.id.tv_direct_female);
        tv_direct_xi.setText(mDirectXi);
        tv_direct_fu.setText(mDirectFu);
        tv_direct_cai.setText(mDirectCai);
        tv_direct_male.setText(mDirectMale);
        tv_direct_female.setText(mDirectFemale);
    }

    @Override
    protected int getRuleId() {
        // Fixed rule id handed to the superclass; each share class in this package returns its
        // own, except the two number tests, which both return 42013.
        return 42020;
    }

    public void setBadThings(String badThings) {
        mBadThings = badThings;
    }

    public void setDirectCai(String directCai) {
        mDirectCai = directCai;
    }

    public void setDirectFemale(String directFemale) {
        mDirectFemale = directFemale;
    }

    public void setDirectFu(String directFu) {
        mDirectFu = directFu;
    }

    public void setDirectMale(String directMale) {
        mDirectMale = directMale;
    }

    public void setDirectXi(String directXi) {
        mDirectXi = directXi;
    }

    public void setFestival(String festival) {
        mFestival = festival;
    }

    public void setGoodThings(String goodThings) {
        mGoodThings = goodThings;
    }

    public void setLunarDate(String lunarDate) {
        mLunarDate =  lunarDate;
    }

    /**
     * Unlike the other setters this writes no field: the solar date becomes the inherited
     * description, so attachDetail never touches it.
     */
    public void setSolarDate(String solarDate) {
        setDesc(solarDate);
    }
}
