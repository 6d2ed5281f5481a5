/*
 * Radio-tab entry labelled with the home compass string. When asked for content, it builds a
 * FengShuiCompassTab inside the parent passed in.
 */
package com.Fendavel.CustomClass.Item.TabItem.HomeFengShui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.TabContent.fengshui.FengShuiCompassTab;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.TabView.RadioGroup.inner.BaseRadioTabItem;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Lint's ViewConstructor check is silenced because the only constructor also needs the radio
 * parent, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class CompassItem extends BaseRadioTabItem<FengShuiCompassTab> {
    public CompassItem(Context context, ViewGroup radioParent) {
        super(context, R.string.astro_fengshui_home_compass, radioParent);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected FengShuiCompassTab createContentView(ViewGroup contentParent) {
        // A new tab is built in the content parent given by the caller, not in the radio parent
        // taken by the constructor.
        return new FengShuiCompassTab(contentParent);
    }
}
