package com.nd.commonResource.activity;

import android.app.Activity;

/**
 * Base of the common screens: once a screen sets its layout, its views are found (initComponent),
 * filled (initComponentValue) and wired (initEvent), in that order.
 */
public abstract class BaseActivity extends Activity {

    protected abstract void initComponent();

    protected abstract void initComponentValue();

    protected abstract void initEvent();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initComponent();
        initComponentValue();
        initEvent();
    }
}
