/*
 * Yearly five-element list screen. It fills the base screen's generic slots with YearFortune data,
 * WuxingItem rows through YearFortuneAdapter, and the time popup menu.
 */
package com.Fendavel.UI.yearFortune;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.CustomClass.Adapter.YearFortuneAdapter;
import com.Fendavel.Entity.fortune2.BaseFortune;
import com.Fendavel.Entity.fortune2.YearFortune;
import com.Fendavel.fortune.popup.PopupType;
import com.Fendavel.util.ActivityStack;

public class YearFortuneActivity extends BaseYearFortuneActivity<YearFortune, YearFortune.WuxingItem> {

    public static void launch(Context context) {
        ActivityStack.startActivityFromContext(context, YearFortuneActivity.class);
    }

    @Override
    protected YearFortune createData() {
        return buildYearFortune();
    }

    @Override
    protected BaseItemAdapter<YearFortune.WuxingItem> createAdapter() {
        return new YearFortuneAdapter(this);
    }

    @Override
    protected PopupType createMenuType() {
        return PopupType.TYPE_TIME;
    }


    protected YearFortune buildYearFortune() {
        // Runs inside the base's data work, after yearText has been filled from the server config
        // or left empty.
        return YearFortune.getData(userInfo, yearText);
    }

}
