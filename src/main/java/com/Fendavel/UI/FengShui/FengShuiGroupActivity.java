/*
 * Builds the feng shui menu screen: the base group activity takes its function item views from
 * onLoadMore and its title from getTitleRes. This class supplies five item views, each built with
 * this activity as context.
 */
package com.Fendavel.UI.FengShui;

import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemDivineSignFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemFengshuiArticleFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemHomeFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemNinePalaceFunction;
import com.Fendavel.CustomClass.Item.FengShuiGroupItem.ItemWenchangBitFunction;
import com.Fendavel.UI.Base.BaseGroupActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class FengShuiGroupActivity extends BaseGroupActivity {
    public FengShuiGroupActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only leaves a
        // reference to the Hack class in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    protected List<View> onLoadMore() {
        // A new list is built on each call, and the add order sets the list order, with the home
        // item first and the article item last.
        List<View> result = new ArrayList<>();
        result.add(new ItemHomeFunction(this));
        result.add(new ItemNinePalaceFunction(this));
        result.add(new ItemDivineSignFunction(this));
        result.add(new ItemWenchangBitFunction(this));
        result.add(new ItemFengshuiArticleFunction(this));
        return result;
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_fengshui;
    }
}
