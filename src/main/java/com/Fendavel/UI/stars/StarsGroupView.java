/*
 * Menu screen listing the star-related features, each as its own item view built on this activity.
 * onLoadMore supplies the items to the BaseGroupWithUserActivity parent, and getTitleRes gives the
 * screen title.
 */
package com.Fendavel.UI.stars;

import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.CustomClass.Item.StarsGroupItem.ItemCareerPerson;
import com.Fendavel.CustomClass.Item.StarsGroupItem.ItemGoodTeacherFriend;
import com.Fendavel.CustomClass.Item.StarsGroupItem.ItemLoveMatch;
import com.Fendavel.CustomClass.Item.StarsGroupItem.ItemLovePartnerTest;
import com.Fendavel.CustomClass.Item.StarsGroupItem.ItemStarsFortune;
import com.Fendavel.CustomClass.Item.StarsGroupItem.ItemWhoEarn;
import com.Fendavel.UI.Base.BaseGroupWithUserActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class StarsGroupView extends BaseGroupWithUserActivity {
    public StarsGroupView() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    @NonNull
    protected List<View> onLoadMore() {
        // A new list of six freshly constructed views is returned on each call, in the order they
        // are added here.
        List<View> items = new ArrayList<>();
        items.add(new ItemStarsFortune(this));
        items.add(new ItemCareerPerson(this));
        items.add(new ItemLoveMatch(this));
        items.add(new ItemWhoEarn(this));
        items.add(new ItemGoodTeacherFriend(this));
        items.add(new ItemLovePartnerTest(this));
        return items;
    }

    @Override
    protected int getTitleRes() {
        return R.string.home_stars;
    }

}
