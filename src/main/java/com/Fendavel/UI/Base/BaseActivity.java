/*
 * Base screen skeleton. onCreate sets up shared services, records the activity in ActivityStack,
 * restores annotated fields and inflates a common layout with a title bar and content area. It
 * then calls the subclass hooks in a fixed order: initData2, getTitleRes, setupToolbarRight,
 * getContentPaddingTop with setupContent, and onContentReady. It also owns a lazily created
 * blocking progress dialog, reports foreground or background state to UpdateService on resume and
 * stop, and hides the soft keyboard when finishing.
 */
package com.Fendavel.UI.Base;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.BlockingProgressDialog;
import com.Fendavel.Entity.RuntimeState;
import com.Fendavel.UI.PeopleMainEx;
import com.Fendavel.UI.R;
import com.Fendavel.Widget.TimeTickDetector;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.common.state.InstanceStateHelper;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.statistics.StatisticsModule;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;

public abstract class BaseActivity extends Activity {

    protected TextView titleView;
    private BlockingProgressDialog progressDialog;

    private void registerActivity() {
        // Opening PeopleMainEx while other activities exist finishes them all first, so it is
        // added to a cleared stack.
        if (getClass().equals(PeopleMainEx.class) && ActivityStack.getActivityCount() > 0){
            ActivityStack.finishAllActivities();
        }
        ActivityStack.addActivity(this);
    }

    protected abstract int getTitleRes();


    protected int getBackgroundRes() {
        return R.drawable.as_main_background;
    }

    protected void initData2() {}

    protected int getContentPaddingTop() {
        return 0;
    }

    protected abstract void setupContent(ViewGroup parent);

    protected void setupToolbarRight(ViewGroup parent) {
    }

    protected void onContentReady() {
    }

    protected void releaseResources() {
        ActivityStack.hideSoftKeyboard(this);
    }

    protected boolean shouldRestoreState() {
        return true;
    }

    private void checkDebuggable() {
        // Writes a global flag from the app's debuggable bit, so each activity creation refreshes
        // it.
        RuntimeState.enabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        Log.e("BaseActivity", "checkDebuggable: " + RuntimeState.enabled);
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.applyStatusBarColor(this);
        super.onCreate(savedInstanceState);
        ComponentConfig.init(this, false);

        checkDebuggable();

        registerActivity();

        ModuleProvider.getModule(StatisticsModule.class).doStatistics(getClass().getSimpleName());

        // Restoring before initData2 lets subclasses see restored fields there, for example to
        // skip defaults that are already set.
        if (shouldRestoreState()) {
            InstanceStateHelper.restoreState(savedInstanceState, this);
        }

        setContentView(R.layout.astro_activity_base);

        View clContainer = findViewById(R.id.cl_bg_container);
        clContainer.setBackgroundResource(getBackgroundRes());

        // Runs after the layout is set but before the title and content hooks, so those hooks can
        // rely on data it prepares.
        initData2();

        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getTitleRes());

        RelativeLayout toolbarAppendix = (RelativeLayout) findViewById(R.id.rl_toolbar_right);
        setupToolbarRight(toolbarAppendix);

        RelativeLayout contentContainer = (RelativeLayout) findViewById(R.id.rl_content);
        // Adds the subclass offset to the layout's own top padding and sets left, right and bottom
        // padding to 0. With a layout top of 8 and an offset of 12, the top becomes 20.
        contentContainer.setPadding(0, contentContainer.getPaddingTop() + getContentPaddingTop(), 0, 0);
        setupContent(contentContainer);

        onContentReady();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // The dialog exists only if showProgress ran at least once, so it is dismissed only when
        // present.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ActivityStack.removeActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reports foreground on every resume, while onStop reports background only when
        // TimeTickDetector finds the keep-alive activity on top.
        UpdateService.sendBackgroundState(this, false);
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        InstanceStateHelper.saveState(outState, this);
    }

    @Override
    protected void onStop() {
        if (TimeTickDetector.isKeepAliveActivityOnTop(this)) {
            UpdateService.sendBackgroundState(this, true);
        }

        super.onStop();
    }

    @Override
    public void finish() {
        // Hides the soft keyboard through releaseResources before finishing, so overrides of that
        // hook should keep calling super.
        releaseResources();

        super.finish();
    }

    public void showProgress(int resource) {
        // Skipped while finishing. The dialog is created once and reused, and only its message
        // changes per call.
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new BlockingProgressDialog(this);
            }
            String message = getString(resource);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing while finishing, and a call before any showProgress only logs.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            logMessage("null mProgressDialogSys");
        } else {
            progressDialog.dismiss();
        }
    }

    public void goneView(View v) {
        v.setVisibility(View.GONE);
    }

    public void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public void showToast(String message) {
        CommonUtils.showToast(this, message);
    }

    public void showToastResource(int resource) {
        CommonUtils.showToastById(this, resource);
    }

    public void logMessage(String message) {
        CommonUtils.logDebug(message);
    }
}
