/*
 * Name-pairing screen where both names are typed. firstInput is made visible and set male, while
 * the inherited nameInput is set female. onContentReady fills each input with saved male or female
 * names. getInputName joins them as first|second, or returns null when either is empty.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.ItemNameInput;
import com.Fendavel.UI.Base.BaseNameMatchActivity;
import com.Fendavel.constant.people.PeopleFilter;
import com.Fendavel.util.ActivityStack;

import java.util.List;

/**
 * 功能页面 - 姓名配对(输入双方姓名)
 */
public class Logined_nameMatchingNew extends BaseNameMatchActivity {

    private ItemNameInput firstInput;

    /**
     * Opens this screen through ActivityStack from any context. The toolbar button of the
     * current-person pairing screen calls it.
     */
    public static void start(Context context) {
        ActivityStack.startActivityFromContext(context, Logined_nameMatchingNew.class);
    }

    @Override
    protected String getInputName() {
        String firstName = firstInput.getName();
        String secondName = nameInput.getName();

        // Both names are required. The first, male input always comes before the bar, and the
        // second, female input after it.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
            return firstName + "|" + secondName;
        } else {
            return null;
        }
    }

    @Override
    protected void setupContent(ViewGroup container) {
        super.setupContent(container);

        firstInput = (ItemNameInput) container.findViewById(R.id.input_first);
        firstInput.setVisibility(View.VISIBLE);
        firstInput.setMale(true);

        nameInput.setMale(false);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_name_match;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // The lists are loaded after the base content is ready, each matching the sex its input
        // was set to in setupContent.
        List<String> male = PeopleFilter.MALE.getNames();
        List<String> female = PeopleFilter.FEMALE.getNames();
        firstInput.setData(male);
        nameInput.setData(female);
    }

}
