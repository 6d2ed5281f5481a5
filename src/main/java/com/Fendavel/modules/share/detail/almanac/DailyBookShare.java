/*
 * Share card for the daily book entry under rule id 46001. The event content becomes the
 * description, and the lunar date, the huangliRecord text and the good/bad text fill the common
 * layout's detail area.
 */
package com.Fendavel.modules.share.detail.almanac;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class DailyBookShare extends CommonShareContent {

    private String mLunarDate;
    private String mHuangliRecord;
    private String mGoodBadStr;

    public DailyBookShare(String eventContent, String lunarDate, String huangliRecord, String goodBadStr) {
        super(R.string.astro_people_main_daily_book);
        // An empty or null eventContent leaves the default description in place.
        setDesc(eventContent);
        mLunarDate = lunarDate;
        mHuangliRecord = huangliRecord;
        mGoodBadStr = goodBadStr;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 46001;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        // The detail layout is attached to detailGroup, so the three text views are then found by
        // searching detailGroup.
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_daily_book, detailGroup);

        ((TextView) detailGroup.findViewById(R.id.tv_date_content)).setText(mLunarDate);
        ((TextView) detailGroup.findViewById(R.id.tv_record)).setText(mHuangliRecord);
        ((TextView) detailGroup.findViewById(R.id.tv_good_bad_content)).setText(mGoodBadStr);
    }
}
