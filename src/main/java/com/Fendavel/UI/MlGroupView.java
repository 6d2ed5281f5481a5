/*
 * Lists the seven entries of one category screen. onLoadMore creates one item view for each entry,
 * with this activity as its context, and getTitleRes supplies the screen title.
 */
package com.Fendavel.UI;

import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.CustomClass.Item.MlGroupItem.ItemBoneFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemLoveFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemMoneyFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemPersonalityFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemWorkFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemYSFunction;
import com.Fendavel.CustomClass.Item.MlGroupItem.ItemYearYsFunction;
import com.Fendavel.UI.Base.BaseGroupWithUserActivity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 命理分类列表
 */
public class MlGroupView extends BaseGroupWithUserActivity {

    public MlGroupView() {
        // Never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    protected List<View> onLoadMore() {
        // Each call builds a new list of new item instances, so no view is shared between calls.
        // The list keeps the order in which the items are added.
        List<View> views = new ArrayList<>();
        views.add(new ItemYSFunction(this));
        views.add(new ItemWorkFunction(this));
        views.add(new ItemMoneyFunction(this));
        views.add(new ItemPersonalityFunction(this));
        views.add(new ItemLoveFunction(this));
        views.add(new ItemBoneFunction(this));
        views.add(new ItemYearYsFunction(this));
        return views;
    }

    @Override
    protected int getTitleRes() {
        // The title string resource for this group.
        return R.string.home_mingli;
    }
}
