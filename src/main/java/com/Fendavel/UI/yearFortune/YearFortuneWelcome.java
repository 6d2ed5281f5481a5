/*
 * Welcome screen shown before the yearly fortune. It takes a target year from its launch extra and
 * shows the current person's name and a title with that year. It then loads the server config and
 * replaces the year with the configured one. Pressing start hands the year to the navigator, opens
 * the yearly fortune screen and closes this one. A zero year at any step falls back to the
 * calendar's current year.
 */
package com.Fendavel.UI.yearFortune;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.UI.Base.AsynActivity;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * welcome page of yearly fortune
 */
public class YearFortuneWelcome extends AsynActivity {

    private TextView userView;
    private TextView titleView;

    /**
     * Zero means no year chosen yet; refreshTitle replaces it with the current calendar year.
     */
    private int targetYear = 0;

    public static void launch(Context context, int targetYear) {
        Bundle extras = new Bundle();
        extras.putInt("target_year", targetYear);
        ActivityStack.startActivityWithExtrasFromContext(context, YearFortuneWelcome.class, extras);
    }

    private void refreshTitle() {
        // A launch with 0 shows the calendar year, while a launch with a set year keeps that year
        // until the config arrives.
        targetYear = targetYear != 0 ? targetYear : Calendar.getInstance().get(Calendar.YEAR);
        userView.setText(getString(R.string.astro_year_fortune_current) + ModuleProvider.getPeopleInfoModule().getCurrent().getSimpleName());
        titleView.setText(getString(R.string.astro_year_fortune_welcome_title, targetYear + ""));
    }

    @Override
    protected void showMessage(int resId) {
        titleView.setText(resId);
    }

    @Override
    protected void setupContent(ViewGroup group) {
        View root = LayoutInflater.from(this).inflate(R.layout.astro_activity_year_fortune_welcome, group);
        View startView = root.findViewById(R.id.tv_start);
        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If start is pressed before the config load ends, the year handed over is still
                // the extra or calendar one.
                YearFortuneNavigator.setTargetDay(targetYear);
                YearFortuneActivity.launch(YearFortuneWelcome.this);
                finish();
            }
        });

        userView = (TextView) root.findViewById(R.id.tv_current_user);
        titleView = (TextView) root.findViewById(R.id.tv_title);
        refreshTitle();
    }

    protected void onVersionLoaded(VersionInfo versionInfo) {
        // A config year of zero falls back to the calendar year rather than to the launch extra,
        // since targetYear is overwritten here.
        targetYear = versionInfo.getYear() != 0 ? versionInfo.getYear() : Calendar.getInstance().get(Calendar.YEAR);
        refreshTitle();
    }

    @Override
    protected void onDataLoaded(Serializable result) {
        // The cast relies on initAccount returning the server config.
        onVersionLoaded((VersionInfo) result);
    }

    @Override
    protected Serializable initAccount() {
        return loadServerConfig();
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, the value meaning no year chosen.
            targetYear = intent.getIntExtra("target_year", 0);
        }
    }

    @Override
    protected void onContentReady() {
        // The config is loaded on every content-ready; there is no check for already-loaded data.
        onLoadMore();
    }

    @Override
    protected int getContentPaddingTop() {
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_function_year_ys;
    }


    protected VersionInfo loadServerConfig() {
        return ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
    }
}
