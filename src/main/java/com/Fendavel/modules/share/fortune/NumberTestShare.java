/*
 * Base for number-test shares: it holds a number and its result, and attachDetail fills a common
 * layout whose top line joins the subclass title with the number. Subclasses only implement
 * getNumberTitle; the layout, rule id and title string passed up are shared by all of them.
 */
package com.Fendavel.modules.share.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 数字测试模板
 */
public abstract class NumberTestShare extends CommonShareContent {
    private String mNumber;
    private String mResult;

    public NumberTestShare(String number, String result) {
        super(R.string.astro_zj_number_test);
        mNumber = number;
        mResult = result;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        // The top line is title, two spaces, number: a title "T" with number "123" gives "T  123".
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_number_qq_car, parent);
        ((TextView)parent.findViewById(R.id.tv_number)).setText(getNumberTitle() + "  " + mNumber);
        ((TextView)parent.findViewById(R.id.tv_bottom_half)).setText(mResult);
    }

    @Override
    protected int getRuleId() {
        return 42013;
    }

    protected abstract String getNumberTitle();
}
