/*
 * Full-screen share card for a year's luck under rule id 45010. It shows a column chart built from
 * label, value and focus-index lists, plus a total analysis text. The constructor copies the lists
 * into the card's own lists, and attachDetail hands them to the chart view after inflating the
 * year layout.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.AutoSuitColumnView;
import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.LargeShareContent;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class YearLuckShare extends LargeShareContent {

    private String mTotalAnalyse;

    private final List<String> mVerticalStrs = new ArrayList<>();
    private final List<String> mMonthStrs = new ArrayList<>();
    private final List<Integer> mDatas = new ArrayList<>();
    private final List<Integer> mFocusIndexSet = new ArrayList<>();

    public YearLuckShare(String totalAnalyse, List<String> verticalStrs, List<String> monthStrs, List<Integer> datas, List<Integer> focusIndexSet) {
        super(R.string.year_luck);
        mTotalAnalyse = totalAnalyse;

        // Each list is copied, so later changes to the caller's lists do not reach the card. A
        // null list argument makes addAll throw NullPointerException.
        mVerticalStrs.clear();
        mVerticalStrs.addAll(verticalStrs);

        mMonthStrs.clear();
        mMonthStrs.addAll(monthStrs);

        mDatas.clear();
        mDatas.addAll(datas);

        mFocusIndexSet.clear();
        mFocusIndexSet.addAll(focusIndexSet);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 45010;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_luck_year, detailGroup);

        AutoSuitColumnView columnView = (AutoSuitColumnView) detailGroup.findViewById(R.id.ascv_column);
        // Month labels are passed before vertical labels, which is the reverse of the
        // constructor's parameter order.
        columnView.setData(mMonthStrs, mVerticalStrs, mDatas, 100, mFocusIndexSet);
        columnView.setDataMinValue(1);

        ((TextView) detailGroup.findViewById(R.id.tv_analyse)).setText(mTotalAnalyse);
    }
}
