/*
 * Screen for the palm feature: it sets the title, top padding and background, and hands the
 * content area to a SecondTabLayout.
 */
package com.Fendavel.UI.palm;

import android.content.Context;
import android.view.ViewGroup;

import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.TabLayout.SecondTabLayout;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class PalmActivity extends BaseActivity {

    public PalmActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context) {
        // Launches without extras; the screen needs no input data.
        ActivityStack.startActivityFromContext(context, PalmActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_palm;
    }

    @Override
    protected void setupContent(ViewGroup contentView) {
        // The tab layout attaches itself to contentView; the activity keeps no reference to it.
        new SecondTabLayout(this, contentView);
    }

    @Override
    protected int getContentPaddingTop() {
        // Turns the shared top-margin dimension into a pixel offset for the content padding.
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }
}
