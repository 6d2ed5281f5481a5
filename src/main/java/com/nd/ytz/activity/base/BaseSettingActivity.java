package com.nd.ytz.activity.base;

import android.view.ViewGroup;

import com.Fendavel.UI.Base.BaseActivity;
import com.nd.ytz.R;

/**
 * All behaviour comes from BaseActivity; subclasses set their own content view.
 */
public class BaseSettingActivity extends BaseActivity {
    @Override
    protected int getTitleRes() {
        return R.string.auth_title;
    }

    @Override
    protected void setupContent(ViewGroup parent) {
    }
}
