/*
 * Day variant of the luck row: the target is today shifted by mOffset days, data is TitleExpForDay
 * and LuckExpForDay from the data module, and setValueLuck shows the fate texts, three scores and
 * four analyses. The explanation and scores it sets are what getShareEntity passes to
 * DayLuckShare.
 */
package com.Fendavel.UI.luck.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.DZYS_FLOWYEAR_EXP;
import com.Fendavel.Entity.LuckExpForDay;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.UI.Logined_Luck;
import com.Fendavel.UI.R;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.DayLuckShare;
import com.ralrazo.CommData.DateInfo;

import java.util.Calendar;

/**
 * 日运程的View实现
 */
public class ItemDayLuck extends BaseItemLuck {
    /**
     * Title explanation of the last consumed day shown; stays null until setValueLuck receives
     * consumed data.
     */
    private String mGenerateResult;

    public ItemDayLuck(Context context, int offset, PeopleInfo who) {
        super(context, offset, who);
        mHeader = R.string.day_luck;
        tvRemark.setText(R.string.luck_liuri_remark);
        tvRemark.setVisibility(View.VISIBLE);
        rlRating.setVisibility(View.VISIBLE);
        tvType.setText(R.string.luck_liuri);
    }

    @Override
    public BaseItemLuck createNext(int offset) {
        return new ItemDayLuck(getContext(), offset, mCurrentUser);
    }

    @Override
    public Logined_Luck.LuckConsumable getDataBackground() {
        final Logined_Luck.LuckConsumable luckData = new Logined_Luck.LuckConsumable();
        luckData.titleExp = mDataModule.getData(TitleExpForDay.class, mCurrentUser, mTarget);
        luckData.consumableData = mDataModule.getData(LuckExpForDay.class, mCurrentUser, mTarget);
        return luckData;
    }

    @Nullable
    @Override
    public ShareContent getShareEntity() {
        // Reads back the scores currently in the three score views, so it reflects the last
        // setValueLuck call.
        return new DayLuckShare(mTotalScore.getScore(), mCareerScore.getScore(),
                mLoveScore.getScore(), mGenerateResult);
    }

    @Override
    public String getTypeTag() {
        return "LUCK_DAY";
    }

    @Override
    DateInfo getTarget() {
        // Adds mOffset calendar days to today's solar date, e.g. offset -1 gives yesterday.
        return CalendarUtil.addUnits(mOffset, DateInfo.getToday(), Calendar.DATE);
    }


    @Override
    public void setValueLuck(DZYS_FLOWYEAR_EXP exp, TITLE_EXP titleExp) {
        // Placeholder first: when exp is not consumed, only the date and fate lines below replace
        // it.
        setLuckByStatement( R.string.name_not_consumed );
        tvDate.setText(formatDateString(exp.sTimeTitle));
        tvBaziYuncheng.setText(exp.dzFateInfo.sBzFate);
        tvLiuri.setText(exp.dzFateInfo.sBzFateExp);
        tvLiuri_star.setText(exp.dzFateInfo.sZwStar);
        tvLiuri_star_detail.setText(exp.dzFateInfo.sZwStarExp);
        // Remark, scores and the four analyses appear only for consumed data; the raw palace
        // values go through CommonUtils.scoreToLevel before reaching the score views.
        if (exp.isConsumed()) {
            tvLiuri_remark.setVisibility(View.VISIBLE);

            mGenerateResult = titleExp.sExplain;
            tvLiuri_remark.setText(mGenerateResult);
            mTotalScore.setScore(CommonUtils.scoreToLevel(exp.palaceValue.iFlowMingGValue));
            mCareerScore.setScore(CommonUtils.scoreToLevel(exp.palaceValue.iFlowGuanLuGValue));
            mLoveScore.setScore(CommonUtils.scoreToLevel(exp.palaceValue.iFlowFuQiGValue));

            tvLuck_synthesize_analyse.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_基础概述).sExplain);
            tvHealthValue.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_身体健康).sExplain);
            tvCareerLuck.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_事业运势).sExplain);
            tvLoveLuck.setText(exp.vecYunShiExp.get(ApiUrls.YunShiIndex.综合运势_婚恋情缘).sExplain);
        }
    }
}
