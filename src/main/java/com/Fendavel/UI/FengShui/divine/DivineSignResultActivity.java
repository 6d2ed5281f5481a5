/*
 * Shows the divination result for the sex, category and birthday passed in the start extras. start
 * packs them into a Bundle, and initData2 reads them back, finishing the activity when sex or
 * birthday is missing. setupContent keeps the views, and setupToolbarRight adds a share button and
 * remembers its container. The result comes from fetchResult through initAccount, and onDataLoaded
 * casts it back and hands it to showResult. Locked and unlocked results swap which introduction
 * text is highlighted, and an unlocked result hides the unlock hint and removes the share button.
 */
package com.Fendavel.UI.FengShui.divine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.RegionView.DivineView;
import com.Fendavel.Entity.fortune.DivineResult;
import com.Fendavel.UI.Base.AsynActivity;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.share.ShareModule;
import com.Fendavel.modules.share.detail.fengshui.FengShuiDivineShare;
import com.Fendavel.util.ActivityStack;

import java.io.Serializable;

/**
 * 占卜结果显示
 */
public class DivineSignResultActivity extends AsynActivity {
    private SimpleDate birthday;
    private String sex;
    /**
     * Starts as empty, and a null extra is replaced by empty, so fetchResult never gets a null
     * category.
     */
    private String sort = "";

    private DivineView divineView;
    private TextView headerView;
    private TextView introduceView;
    private TextView introduceView2;
    private TextView shareUnlockView;
    private ViewGroup container;

    /**
     * The keys "sex", "sort" and "birthday" must match those read in initData2.
     */
    public static void start(Context context, String sex, String sort, SimpleDate birthday) {
        Bundle bundle = new Bundle();
        bundle.putString("sex", sex);
        bundle.putString("sort", sort);
        bundle.putSerializable("birthday", birthday);
        ActivityStack.startActivityWithExtrasFromContext(context, DivineSignResultActivity.class, bundle);
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        // Checked in order: intent, then sex, then birthday. The first one missing finishes the
        // activity, and sort is read only when both sex and birthday are present.
        if (null != intent) {
            sex = intent.getStringExtra("sex");
            if (!TextUtils.isEmpty(sex)) {
                birthday = (SimpleDate) intent.getSerializableExtra("birthday");
                if (null != birthday) {
                    sort = intent.getStringExtra("sort");
                    if (null == sort) {
                        sort = "";
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Starts the load through onLoadMore as soon as the content is ready, with no user action
     * needed.
     */
    @Override
    protected void onContentReady() {
        // 进入后直接异步加载结果
        onLoadMore();
    }

    @Override
    protected void setupContent(ViewGroup parent) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_fengshui_divine_sign_result, parent);
        divineView = (DivineView) parent.findViewById(R.id.dv_result);
        headerView = (TextView) parent.findViewById(R.id.tv_header);
        introduceView = (TextView) parent.findViewById(R.id.tv_introduce);
        introduceView2 = (TextView) parent.findViewById(R.id.tv_introduce_2);
        shareUnlockView = (TextView) parent.findViewById(R.id.tv_share_unlock);
    }

    @Override
    protected void setupToolbarRight(ViewGroup container) {
        // Kept so that clearContainer can later remove the share button; showResult relies on this
        // having already run.
        this.container = container;
        TextView shareView = new TextView(this);
        shareView.setBackgroundResource(R.drawable.astro_selector_view_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录人
                if (ModuleProvider.getAccountModule().isLogined()) {
                    // Sharing needs a logged-in account and the inherited data field to be set.
                    // The share content carries only the birthday in standard format.
                    if (null != data) {
                        ModuleProvider.getModule(ShareModule.class).share(DivineSignResultActivity.this,
                                new FengShuiDivineShare(false, birthday.formatStandard()));
                    } else {
                        showToastResource(R.string.hint_share_unavailable);
                    }
                } else {
                    showToastResource(R.string.astro_year_fortune_no_login_share);
                }
            }
        });
        container.addView(shareView);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_divine_sign_result;
    }

    private void clearContainer() {
        container.removeAllViews();
    }

    /**
     * Builds the result from the three fields filled in by initData2.
     */
    protected DivineResult fetchResult() {
        return DivineResult.getData(sex, sort, birthday);
    }

    /**
     * Load messages go to the header and the unlock hint, the two texts that exist before any
     * result is shown.
     */
    @Override
    protected void showMessage(int resId) {
        headerView.setText(resId);
        shareUnlockView.setText(resId);
    }

    protected void showResult(DivineResult result) {
        String name = result.getDivineName();
        // The header fills one resource string with the birth year, the sex string and the result
        // name.
        headerView.setText(getString(R.string.astro_fengshui_divine_result_tips, birthday.getYear(), sex, name));
        boolean isUnlock = result.isUnlock();
        int textColor;
        // Both branches use dark gray as the base color. They differ only in which introduction
        // text gets the highlight color.
        if (isUnlock) { // 解锁了
            textColor = getResources().getColor(R.color.text_dark_gray);
            introduceView.setTextColor(getResources().getColor(R.color.astro_fengshui_content));
            introduceView2.setTextColor(textColor);
            shareUnlockView.setVisibility(View.GONE);
            // An unlocked result needs no share action, so the toolbar share button is removed.
            clearContainer();
        } else {
            textColor = getResources().getColor(R.color.text_dark_gray);
            introduceView.setTextColor(textColor);
            introduceView2.setTextColor(getResources().getColor(R.color.astro_fengshui_content));
            // If the result has not been shared yet, the HTML lock hint is shown in dark gray. If
            // it has been shared, the result's own lock text is shown instead.
            if (!result.isSharedLock()) { // 没分享
                shareUnlockView.setTextColor(textColor);
                shareUnlockView.setText(Html.fromHtml(getString(R.string.astro_fengshui_divine_lock_tips)));
            } else { // 分享过了
                shareUnlockView.setText(result.getLockDesc());
            }
        }
        // The unlock flag is passed along with the data so the view can draw the same data
        // differently.
        divineView.setDatas(result.getDatas(), isUnlock, name);
    }


    @Override
    protected void onDataLoaded(Serializable resultData) {
        // Cast back to DivineResult, the type initAccount returns, so the two must change
        // together.
        DivineResult result = (DivineResult) resultData;
        showResult(result);
    }

    /**
     * Returns the fetched result as the Serializable payload that onDataLoaded casts.
     */
    @Override
    protected Serializable initAccount() {
        return fetchResult();
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }
}
