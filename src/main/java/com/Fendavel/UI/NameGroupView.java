/*
 * Lists the three name-related entries. onLoadMore creates one item view for each entry, with this
 * activity as its context, and getTitleRes supplies the title resource.
 */
package com.Fendavel.UI;

import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.CustomClass.Item.NameGroupItem.ItemLiunianFunction;
import com.Fendavel.CustomClass.Item.NameGroupItem.ItemMatchFunction;
import com.Fendavel.CustomClass.Item.NameGroupItem.ItemTestFunction;
import com.Fendavel.UI.Base.BaseGroupActivity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 名字分类列表
 */
public class NameGroupView extends BaseGroupActivity {
    public NameGroupView() {
        // Never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    protected List<View> onLoadMore() {
        // Each call builds fresh item views in a new list, in the order ItemTestFunction,
        // ItemMatchFunction, then ItemLiunianFunction.
        List<View> views = new ArrayList<>();
        views.add(new ItemTestFunction(this));
        views.add(new ItemMatchFunction(this));
        views.add(new ItemLiunianFunction(this));
        return views;
    }

    @Override
    protected int getTitleRes() {
        return R.string.home_name;
    }
}
