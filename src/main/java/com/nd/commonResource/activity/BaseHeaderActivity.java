/*
 * Base activity for screens that share a header bar: initComponent looks up the back button, title
 * and four action icons, initEvent routes all their clicks to this activity, and onClick finishes
 * the activity when back is tapped. initEvent dereferences the fields initComponent fills, so it
 * must run after it. Subclasses inherit the protected fields and can override onClick to handle
 * the other icons.
 */
package com.nd.commonResource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class BaseHeaderActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView mIvHeaderBack;
    protected TextView mTvTitle;
    protected ImageView mIvHeaderAdd;
    protected ImageView mIvHeaderBlacklist;
    protected ImageView mIvHeaderSearch;
    protected ImageView mIvHeaderSetting;

    public BaseHeaderActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void initComponent() {
        //view init
        mIvHeaderBack = (ImageView) findViewById(R.id.common_iv_header_back);
        mTvTitle = (TextView) findViewById(R.id.common_tv_header_title);
        mIvHeaderAdd = (ImageView) findViewById(R.id.common_iv_header_add);
        mIvHeaderBlacklist = (ImageView) findViewById(R.id.common_iv_header_blacklist);
        mIvHeaderSearch = (ImageView) findViewById(R.id.common_iv_header_search);
        mIvHeaderSetting = (ImageView) findViewById(R.id.common_iv_header_setting);

    }

    @Override
    protected void initComponentValue() {

    }

    @Override
    protected void initEvent() {
        mIvHeaderBack.setOnClickListener(this);
        mIvHeaderAdd.setOnClickListener(this);
        mIvHeaderBlacklist.setOnClickListener(this);
        mIvHeaderSearch.setOnClickListener(this);
        mIvHeaderSetting.setOnClickListener(this);
    }

    /**
     * Both overloads write to mTvTitle, so they only work after initComponent has run.
     */
    protected void setActivityTitle(int resid) {
        mTvTitle.setText(resid);
    }

    protected void setActivityTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; add, blacklist, search and setting clicks do nothing
        // unless a subclass overrides this method.
        if (R.id.common_iv_header_back == v.getId()) {
            finish();
        }
    }

}
