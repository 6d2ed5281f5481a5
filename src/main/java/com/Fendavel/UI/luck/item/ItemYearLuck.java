/*
 * Lunar-year variant: the target is a lunar date fixed in month 6 and moved by mOffset years, and
 * for consumed data setValueLuck plots one column per month, more than twelve when the year has a
 * leap month. In the birth year, months before birth are zeroed; in the current lunar year,
 * getCurrentMonth picks the column to mark. The chart data and overview text are packed into
 * YearLuckShare for getShareEntity.
 */
package com.Fendavel.UI.luck.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.AutoSuitColumnView;
import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.DZYS_EVERY_JX_VALUE;
import com.Fendavel.Entity.DZYS_FLOWYEAR_EXP;
import com.Fendavel.Entity.LuckExpForYear;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.UI.Logined_Luck;
import com.Fendavel.UI.R;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.StringUtils2;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.YearLuckShare;
import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 年运程的显示View
 */
public class ItemYearLuck extends BaseItemLuck {
    private AutoSuitColumnView mColumnView;
    /**
     * Built only when consumed data is shown; until then getShareEntity returns null.
     */
    private YearLuckShare mShareEntity;

    public ItemYearLuck(Context context, int offset, PeopleInfo who) {
        super(context, offset, who);
        mHeader = R.string.year_luck;
        rlRating.setVisibility(View.GONE);
        tvRemark.setVisibility(View.GONE);
        tvType.setText(R.string.luck_liunian);
        mColumnView = (AutoSuitColumnView)findViewById(
                R.id.ascv_column);
    }
    /**
     * Target lunar year minus the person's lunar year; 0 means the target is the birth year.
     */
    private int compareBirthday(PeopleInfo who) {
        int result = 0;
        DateInfo toTime = CalendarUtil.toLunarInfoDate(mTarget);
        result = toTime.year - who.iLlYear;
        return result;
    }

    /**
     * Maps a lunar date to a column index. With 12 columns it is month - 1. With more, the first
     * title containing the run_word string marks the leap column: a leap today goes there, and
     * regular months past it shift right by one, e.g. leap column at 5 and month 7 gives 6, then
     * 7.
     */
    private int getCurrentMonth(int flagCount, List<String> dateTiles, DateInfo currentDate) {
        int currentMonthNumber;
        currentMonthNumber = currentDate.month - 1;
        if (flagCount > 12) {
            // 未找到闰月时按0处理
            int runMonthNumber = 0;
            for (int i = 0; i < flagCount; i++) {
                if (dateTiles.get(i).contains(getResources().getString(R.string.run_word))) {
                    runMonthNumber = i;
                    break;
                }
            }
            if (currentDate.isRunYue) {
                currentMonthNumber = runMonthNumber;
            } else {
                if (currentMonthNumber > runMonthNumber) {
                    ++currentMonthNumber;
                }
            }
        }
        return currentMonthNumber;
    }

    @Override
    public Logined_Luck.LuckConsumable getDataBackground() {
        final Logined_Luck.LuckConsumable luckData = new Logined_Luck.LuckConsumable();
        // Only consumableData is filled; titleExp keeps whatever the new LuckConsumable holds.
        luckData.consumableData = mDataModule.getData(LuckExpForYear.class, mCurrentUser, mTarget);
        return luckData;
    }

    @Nullable
    @Override
    public ShareContent getShareEntity() {
        return mShareEntity;
    }

    @Override
    public String getTypeTag() {
        return "LUCK_YEAR";
    }

    @Override
    DateInfo getTarget() {
        DateInfo today = DateInfo.getToday();
        DateInfo birthday = CalendarUtil.toLunarInfoDate(today);
        birthday.month = 6; // 年份不以月区分
        // Pinning the month makes the target independent of today's month; addUnits then moves it
        // by mOffset whole years.
        return CalendarUtil.addUnits(mOffset, birthday, Calendar.YEAR);
    }

    @Override
    public BaseItemLuck createNext(int offset) {
        return new ItemYearLuck(getContext(), offset, mCurrentUser);
    }

    @Override
    public void setValueLuck(DZYS_FLOWYEAR_EXP exp, TITLE_EXP title) {
        setLuckByStatement( R.string.name_not_consumed );
        tvDate.setText(formatDateString(exp.sTimeTitle));
        tvBaziYuncheng.setText(exp.dzFateInfo.sBzFate);
        tvLiuri.setText(exp.dzFateInfo.sBzFateExp);
        tvLiuri_star.setText(exp.dzFateInfo.sZwStar);
        tvLiuri_star_detail.setText(exp.dzFateInfo.sZwStarExp);
        // 如果未消费，则对柱图作相应处理
        if (!exp.isConsumed()){
            mColumnView.setVisibility(View.GONE);
        }else{
            mColumnView.setVisibility(View.VISIBLE);
            tvLiuri_remark.setVisibility(View.GONE);
            int dataLength = exp.vecChildJxValue.size();
            List<String> dataTiles = new ArrayList<>();
            List<Integer> dataValues = new ArrayList<>();
            for (int i = 0; i < dataLength; i++) {
                DZYS_EVERY_JX_VALUE child = exp.vecChildJxValue.get(i);
                dataTiles.add(child.sDateTile);
                dataValues.add(child.iJxValue);
            }

            // In the birth year, columns are scanned in order and the digits of each title are
            // read as its month j. A regular birth month m zeroes columns while j < m and stops at
            // the first j >= m; a leap birth month m also zeroes the first column with j == m, the
            // regular month before the leap one. E.g. born in leap month 4: months 1 to 3 and
            // regular month 4 become 0.
            if (compareBirthday(mCurrentUser) == 0) {
                /*
                 * 同一年份，设置未出生前的数据值为：0
                 */
                DateInfo solar = CalendarUtil.getLunarDateOfPerson(mCurrentUser);
                for (int i = 0; i < dataLength; i++) {
                    int j = Integer.valueOf(StringUtils2.extractDigits(dataTiles.get(i)));
                    if (solar.isRunYue) {
                        if (j < solar.month) {
                            dataValues.set(i, 0);
                            continue;
                        } else if (j == solar.month)
                            dataValues.set(i, 0);
                        break;
                    } else {
                        if (j < solar.month) {
                            dataValues.set(i, 0);
                            continue;
                        }
                        break;
                    }
                }
            }

            List<Integer> currentIndex = new ArrayList<>();
            // 计算当前月数据指向
            DateInfo today = DateInfo.getToday();
            DateInfo todayLunar = CalendarUtil.toLunarInfoDate(today);
            // Only the current lunar year gets a marked column; other years pass an empty list.
            if(todayLunar.year == mTarget.year) {
                int monthIndex = getCurrentMonth(dataValues.size(), dataTiles, todayLunar);

                currentIndex.add(monthIndex);
            }
            final String[] flags = getResources().getStringArray(R.array.remark);
            mColumnView.setData(dataTiles, Arrays.asList(flags), dataValues,
                    MAX_DATA_VALUE, currentIndex);
            mColumnView.setDataMinValue(MIN_DATA_VALUE);

            String generate = exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_基础概述).sExplain;
            tvLuck_synthesize_analyse.setText(generate);
            tvHealthValue.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_身体健康).sExplain);
            tvCareerLuck.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_事业运势).sExplain);
            tvLoveLuck.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_婚恋情缘).sExplain);
            // Holds the same lists given to the chart, including any zeroed values and the marked
            // index.
            mShareEntity = new YearLuckShare(generate, Arrays.asList(flags), dataTiles,
                    dataValues, currentIndex);
        }
    }
}
