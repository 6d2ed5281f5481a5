/*
 * Shows a list of month entries for one person. initData2 chooses the person from the intent, or
 * from the current profile if none is given. setupContent inflates the list container and a
 * load-state view. onDataLoaded rebuilds one row per month and collects "month：days" strings into
 * the share card. Failures are routed through showMessage to the load-state view's tips.
 */
package com.Fendavel.UI.stars;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.ItemView.ItemMonthResult;
import com.Fendavel.CustomClass.View.MonthResultContainer;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune3.MonthlyOverview;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.LoadStateView;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.stars.StarsMonthCard;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthResult<T extends MonthlyOverview> extends FunctionActivity<T> {
    /**
     * True only when no person came from the intent extras and the current profile was used
     * instead.
     */
    protected boolean usingCurrentUser = false;
    private MonthResultContainer resultContainer;
    private LoadStateView loadStateView;
    /**
     * Null until the first successful load, so createShareContent returns null before then.
     */
    private StarsMonthCard monthShareContent;

    public BaseMonthResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void showMessage(int resId) {
        loadStateView.showTips(resId);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        View root = LayoutInflater.from(this).inflate(R.layout.stars_guiren_common, container);
        resultContainer = (MonthResultContainer) root.findViewById(R.id.ll_month_result_container);
        loadStateView = (LoadStateView) root.findViewById(R.id.lsv_load);
        ((TextView) root.findViewById(R.id.tv_result_title)).setText(getResultTitle());
    }

    protected abstract String getResultTitle();

    protected abstract int getSubjectName();

    @Override
    protected void onDataLoaded(T data) {
        loadStateView.loadSuccess();
        // Rows are removed before rebuilding, so a repeated load replaces the list instead of
        // appending to it.
        resultContainer.removeAllViews();
        List<MonthlyOverview.MonthDay> dayList = data.getMonthDayList();
        List<String> resultList = new ArrayList<String>();
        for (int i = 0, size = dayList.size(); i < size; i++) {
            MonthlyOverview.MonthDay monthDay = dayList.get(i);
            ItemMonthResult itemMonthResult = new ItemMonthResult(BaseMonthResult.this);
            itemMonthResult.setMonth(monthDay.getMonth());
            String days = monthDay.getDays();
            // The share text joins month and days with a full-width colon. For example, month "3"
            // and days "5,12" give "3：5,12".
            resultList.add(monthDay.getMonth() + "：" + monthDay.getDays());
            itemMonthResult.setResult(days);
            // The flag repeats true, false, false, true every four rows. Indices 0, 3, 4 and 7 are
            // true; indices 1, 2, 5 and 6 are false.
            itemMonthResult.setBackgroundType(i % 4 == 0 || i % 4 == 3);
            resultContainer.addView(itemMonthResult);
        }
        monthShareContent = new StarsMonthCard(getTitleRes(),
                getSubjectName(), getResultTitle(), resultList);
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            people = (PeopleInfo) intent.getExtras().getSerializable("extra_user");
        }
        // Covers both a missing extras bundle and an extras bundle without "extra_user".
        if (people == null) {
            usingCurrentUser = true;
            people = ModuleProvider.getPeopleInfoModule().getCurrent().copy();
        }
    }

    @Override
    protected int getContentPaddingTop() {
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Nullable
    @Override
    protected ShareContent createShareContent() {
        return monthShareContent;
    }
}
