/*
 * Builds the settings home screen: a fixed vertical stack of setting item views and a sync button
 * in the toolbar. When the user is logged in, tapping sync records a statistics event and runs
 * account synchronisation behind a progress indicator; otherwise it opens login.
 */
package com.Fendavel.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Fendavel.CustomClass.Item.SettingsItem.ItemAboutApp;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemConsumeRecord;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemLogin;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemRecharge;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemSettingsCheckBox;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemSuggest;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemUserManage;
import com.Fendavel.CustomClass.Item.SettingsItem.ItemWeChat;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.task.ResultListener;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.modules.ModuleProvider;

/**
 * 设置主页面
 */
public class Setting_main extends BaseActivity {

    /**
     * Runs account synchronisation. Progress is hidden on both outcomes, but a toast appears only
     * on success.
     */
    private void onLoadMore() {
        showProgress(R.string.login_synchronizing);
        ModuleProvider.getAccountModule().doSynchronize()
                .addSuccessListener(new ResultListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        showToastResource(R.string.synchronize_success);
                        hideProgress();
                    }
                }).addErrorListener(new ThrowableHandler() {
            @Override
            protected void onError2(Throwable throwable) {
                hideProgress();
            }
        }).execute();
    }

    @Override
    protected void setupContent(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with container as root attaches the layout, so ll_container can be found on
        // the returned view.
        View content = inflater.inflate(R.layout.astro_activity_settings, container);

        LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.ll_container);
        // The order of the addView calls is the on-screen order, from top to bottom.
        linearLayout.addView(new ItemLogin(this));
        linearLayout.addView(new ItemUserManage(this));
        linearLayout.addView(new ItemSettingsCheckBox(this));
        linearLayout.addView(new ItemRecharge(this));
        linearLayout.addView(new ItemConsumeRecord(this));
        linearLayout.addView(new ItemAboutApp(this));
        linearLayout.addView(new ItemSuggest(this));
        linearLayout.addView(new ItemWeChat(this));
    }

    @Override
    protected void setupToolbarRight(ViewGroup group) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with group as root, so the sync view is attached straight to the toolbar area.
        View content = inflater.inflate(R.layout.astro_settings_sync, group);

        View tvSynchronize = content.findViewById(R.id.tvSynchronize);
        tvSynchronize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked on every click, so logging in later takes effect
                // without reopening the screen.
                if (ModuleProvider.getAccountModule().isLogined()) {
                    ModuleProvider.getStatisticsModule().doStatistics("Setting_SYNC");
                    onLoadMore();
                } else {
                    LoginUC.startLogin(Setting_main.this);
                }
            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_setting_title;
    }
}
