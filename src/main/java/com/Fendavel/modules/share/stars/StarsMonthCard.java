/*
 * Keeps a caller-given title resource and rule id, a tips line and a list of month lines.
 * attachDetail sets the title, inflates the month layout into the parent and writes the tips. It
 * then appends one single-line text view per month string to the layout's container, in list
 * order.
 */
package com.Fendavel.modules.share.stars;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.LargeShareContent;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 八字流年、月运
 *
 */
public class StarsMonthCard extends LargeShareContent{

    private int mRuleId;
    private String mTips;
    private final List<String> mMonthStrs;

    public StarsMonthCard(int titleRes, int ruleId, String tips, List<String> monthStrs){
        super(titleRes);
        // Assigned before refreshUrl so that getRuleId already returns the caller's id during that
        // call.
        mRuleId = ruleId;
        // the base constructor built the url while the rule id was still 0
        refreshUrl();
        mTips = tips;
        // The list is copied, so later changes to the caller's list don't alter the card; a null
        // list throws at addAll.
        mMonthStrs = new ArrayList<>();
        mMonthStrs.addAll(monthStrs);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        mTitle.setText(getShareTitle());

        Context context = parent.getContext();
        LayoutInflater.from(context).inflate(R.layout.astro_share_detail_stars_month, parent);

        TextView tvTips = (TextView) parent.findViewById(R.id.tv_month_title);
        tvTips.setText(mTips);

        LinearLayout llMonths = (LinearLayout) parent.findViewById(R.id.ll_container);
        // Rows are built in code because their count follows the list, and an empty list leaves
        // the container empty.
        for(String monthStr : mMonthStrs) {
            TextView tvMonth = new TextView(context);
            // The value from CommonUtils.getDimensionOffset is applied as raw pixels, so no
            // further scaling happens here.
            tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_small_text_size));
            tvMonth.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
            // Each month stays on one row, and text too long for it is cut off.
            tvMonth.setMaxLines(1);
            tvMonth.setText(monthStr);
            llMonths.addView(tvMonth);
        }
    }

    @Override
    public int getRuleId() {
        return mRuleId;
    }
}
