/*
 * Supplies, in a fixed order, the six function item views that this group screen lists under the
 * home_zeji title.
 */
package com.Fendavel.UI;

import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemChouqianFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemGodDirectionFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemHuangliFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemNumberTestFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemScjxFunction;
import com.Fendavel.CustomClass.Item.ZJGroupItem.ItemZhougongDreamFunction;
import com.Fendavel.UI.Base.BaseGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class ZjGroupView extends BaseGroupActivity {
    @Override
    @NonNull
    protected List<View> onLoadMore() {
        // Each call builds a new list of new item views, returned in the order they are added
        // below.
        List<View> viewList = new ArrayList<View>();
        viewList.add(new ItemScjxFunction(this));
        viewList.add(new ItemGodDirectionFunction(this));
        viewList.add(new ItemHuangliFunction(this));
        viewList.add(new ItemChouqianFunction(this));
        viewList.add(new ItemNumberTestFunction(this));
        viewList.add(new ItemZhougongDreamFunction(this));

        return viewList;
    }

    @Override
    protected int getTitleRes() {
        return R.string.home_zeji;
    }
}
