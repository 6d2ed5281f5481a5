/*
 * Lunar-month variant: the target is today's lunar date moved by mOffset months, and for consumed
 * data setValueLuck draws a scrolling column chart with one column per day of that month next to
 * the usual texts. When the target is the birth month, days before birth are zeroed in the chart,
 * and when it is the current lunar month, today's column is marked. mTotalAnalyse keeps the
 * overview text for MonthLuckShare.
 */
package com.Fendavel.UI.luck.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.ScrollColumnView;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.DZYS_FLOWYEAR_EXP;
import com.Fendavel.Entity.LuckExpForMonth;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.Entity.TitleExpForMonth;
import com.Fendavel.UI.Logined_Luck;
import com.Fendavel.UI.R;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.MonthLuckShare;
import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 月运程的显示View
 */
public class ItemMonthLuck extends BaseItemLuck {
    private ScrollColumnView mScrollColumnView;

    /**
     * Overview text of the last consumed month; null until one is shown.
     */
    private String mTotalAnalyse;

    public ItemMonthLuck(Context context, int offset, PeopleInfo who) {
        super(context, offset, who);
        mHeader = R.string.month_luck;
        tvRemark.setText(R.string.luck_liuyue_remark);
        tvRemark.setVisibility(View.VISIBLE);
        rlRating.setVisibility(View.GONE);
        tvType.setText(R.string.luck_liuyue);
        mScrollColumnView = (ScrollColumnView)findViewById(R.id.scv_column);
    }
    /**
     * 比较出生日期与当前所要展示的日期差值（大于 等于 小于）
     * @param who 被比较的对象的
     * @return 返回差值
     */
    private int compareBirthday(PeopleInfo who) {
        // Returns -1, 0 or 1 rather than a distance: -1 when the person's lunar year or month is
        // after the target, 1 when it is before, 0 for the same month. With equal year and month
        // number the leap flags decide: both leap or both regular give 0, leap birth against a
        // regular target gives -1, regular birth against a leap target gives 1.
        int result = 0;
        DateInfo toTime = mTarget;
        if(who.iLlYear > toTime.year)
            result = -1;
        else if(who.iLlYear == toTime.year)
            if(who.iLlMonth > toTime.month)
                result = -1;
            else if(who.iLlMonth == toTime.month) {
                if(who.bLeap)
                    result = toTime.isRunYue ? 0 : -1;
                else
                    result = toTime.isRunYue ? 1 : 0;
            } else
                result = 1;
        else
            result = 1;
        return result;
    }

    @Override
    public BaseItemLuck createNext(int offset) {
        return new ItemMonthLuck(getContext(), offset, mCurrentUser);
    }

    @Override
    public Logined_Luck.LuckConsumable getDataBackground() {
        final Logined_Luck.LuckConsumable luckData = new Logined_Luck.LuckConsumable();
        luckData.titleExp = mDataModule.getData(TitleExpForMonth.class, mCurrentUser, mTarget);
        luckData.consumableData = mDataModule.getData(LuckExpForMonth.class, mCurrentUser, mTarget);
        return luckData;
    }

    @Nullable
    @Override
    public ShareContent getShareEntity() {
        return new MonthLuckShare(mTotalAnalyse);
    }

    @Override
    public String getTypeTag() {
        return "LUCK_MONTH";
    }

    @Override
    DateInfo getTarget() {
        // Converts today to a lunar date first, so offsets step through lunar months via
        // CalendarUtil.addMonths.
        return CalendarUtil.addMonths(CalendarUtil.toLunarInfoDate(DateInfo.getToday()), mOffset);
    }

    @Override
    public void setValueLuck(DZYS_FLOWYEAR_EXP exp, TITLE_EXP title) {
        setLuckByStatement( R.string.name_not_consumed );
        tvDate.setText(formatDateString(exp.sTimeTitle));
        tvBaziYuncheng.setText(exp.dzFateInfo.sBzFate);
        tvLiuri.setText(exp.dzFateInfo.sBzFateExp);
        tvLiuri_star.setText(exp.dzFateInfo.sZwStar);
        tvLiuri_star_detail.setText(exp.dzFateInfo.sZwStarExp);
        // 如果未消费，则对流柱图作相应处理
        if (!exp.isConsumed()){
            mScrollColumnView.setVisibility(View.GONE);
        }else{
            mScrollColumnView.setVisibility(View.VISIBLE);
            tvLiuri_remark.setVisibility(View.VISIBLE);
            tvLiuri_remark.setText(title.sExplain);
            // Column titles are 1-based day numbers ('1', '2', ...) and values follow the order of
            // vecChildJxValue.
            int dataLength = exp.vecChildJxValue.size();
            List<Integer> dataValues = new ArrayList<>();
            List<String> dataTiles = new ArrayList<>();
            final String[] flags = getResources().getStringArray(R.array.remark);
            for (int i = 0; i < dataLength; i++) {
                dataValues.add(exp.vecChildJxValue.get(i).iJxValue);
                dataTiles.add((i + 1) + "");
            }
            // Only in the birth month: with lunar birth day 5 the columns at indices 0 to 3 become
            // 0, while birth day 1 leaves every value.
            if(compareBirthday(mCurrentUser) == 0) {
                // 同一月份，设置出生前的数据值为0
                DateInfo solar = CalendarUtil.getLunarDateOfPerson(mCurrentUser);
                if(solar.day > 1)
                    for(int i = 0; i < solar.day - 1; i++ )
                        dataValues.set(i, 0);
            }
            DateInfo today = DateInfo.getToday();
            DateInfo todayLunar = CalendarUtil.toLunarInfoDate(today);
            List<Integer> currentIndex = new ArrayList<>();
            // Year, month and leap flag must all match, otherwise currentIndex stays empty and no
            // column is marked; for lunar day 12 the marked index is 11.
            if(todayLunar.year == mTarget.year && todayLunar.month == mTarget.month
                    && todayLunar.isRunYue == mTarget.isRunYue)
                currentIndex.add(todayLunar.day -1);
            // The remark array supplies the chart's flag labels; values are scaled against
            // MAX_DATA_VALUE, with MIN_DATA_VALUE set as the floor.
            mScrollColumnView.setData(dataTiles, Arrays.asList(flags), dataValues,
                    MAX_DATA_VALUE, currentIndex);
            mScrollColumnView.setDataMinValue(MIN_DATA_VALUE);

            mTotalAnalyse = exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_基础概述).sExplain;
            tvLuck_synthesize_analyse.setText(mTotalAnalyse);
            tvHealthValue.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_身体健康).sExplain);

            tvCareerLuck.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_事业运势).sExplain);

            tvLoveLuck.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_婚恋情缘).sExplain);
        }
    }

}
