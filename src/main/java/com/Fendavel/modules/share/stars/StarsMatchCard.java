/*
 * Takes its title resource and rule id from the caller, so one class serves several share kinds,
 * and holds two star texts, two headings and a result. The "you" and "ta" labels load from app
 * resources at construction and can be replaced through the setters. attachDetail sets the title,
 * inflates the match layout into the parent and fills its views, prefixing each star text with its
 * label.
 */
package com.Fendavel.modules.share.stars;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.share.detail.LargeShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * @brief 八字合婚
 *
 */
public class StarsMatchCard extends LargeShareContent{

    private int mRuleId;
    private String mFirstStars;
    private String mSecondStars;
    private String mMatchTitle;
    private String mSecondTitle;
    private String mResult;
    private String mYouStr;
    private String mTaStr;

    public StarsMatchCard(int titleRes, int ruleId, String first, String second, String matchTitle, String secondTitle, String result){
        super(titleRes);
        // Must be assigned before refreshUrl, since getRuleId reads this field.
        mRuleId = ruleId;
        // the base constructor built the url while the rule id was still 0
        refreshUrl();
        mFirstStars = first;
        mSecondStars = second;
        mMatchTitle = matchTitle;
        mSecondTitle = secondTitle;
        mResult = result;

        Context context = ComponentConfig.getAppContext();
        // These defaults come from the application context, and calling setYouStr or setTaStr
        // replaces them.
        mYouStr = context.getString(R.string.astro_you);
        mTaStr = context.getString(R.string.astro_ta);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        mTitle.setText(getShareTitle());

        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_stars_match, parent);

        TextView tvFirst = (TextView) parent.findViewById(R.id.tv_first);
        // Each label is joined to its value with a full-width colon ("："). The labels are read
        // only here, so setter calls take effect only if made before attachDetail runs.
        tvFirst.setText(mYouStr + "：" + mFirstStars);
        TextView tvSecond = (TextView) parent.findViewById(R.id.tv_second);
        tvSecond.setText(mTaStr + "：" + mSecondStars);
        TextView tvMatchTitle = (TextView) parent.findViewById(R.id.tv_match_title);
        tvMatchTitle.setText(mMatchTitle);
        TextView tvSecondTitle = (TextView) parent.findViewById(R.id.tv_match_simple);
        tvSecondTitle.setText(mSecondTitle);
        TextView tvContent = (TextView) parent.findViewById(R.id.tv_match_content);
        tvContent.setText(mResult);
    }

    @Override
    protected int getRuleId() {
        return mRuleId;
    }

    /**
     * Replaces the label shown in front of the second star text, as setYouStr does for the first.
     */
    public void setTaStr(String taStr) {
        mTaStr = taStr;
    }

    public void setYouStr(String youStr) {
        mYouStr = youStr;
    }
}
