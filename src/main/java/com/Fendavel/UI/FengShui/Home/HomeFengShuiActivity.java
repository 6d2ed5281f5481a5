/*
 * Shows the home feng shui screen. start launches it through ActivityStack. onCreate colours the
 * status bar, records a statistics event named by the class's simple name, inflates the layout and
 * hands the layout's content container to a FengShuiTabGroup that fills it.
 */
package com.Fendavel.UI.FengShui.Home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.RadioGroup.FengShuiTabGroup;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.statistics.StatisticsModule;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class HomeFengShuiActivity extends Activity {
    public HomeFengShuiActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context) {
        ActivityStack.startActivityFromContext(context, HomeFengShuiActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any content being set.
        CommonUtils.applyStatusBarColor(this);
        super.onCreate(savedInstanceState);
        ModuleProvider.getModule(StatisticsModule.class).doStatistics(getClass().getSimpleName());
        setContentView(R.layout.astro_activity_fengshui_home);
        // The tab group is not kept in a field; it needs the container looked up after
        // setContentView, which must run first or findViewById returns null.
        new FengShuiTabGroup(this, (RelativeLayout) findViewById(R.id.rl_content_container));
    }
}
