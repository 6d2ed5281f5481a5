/*
 * Sets up the love-match input screen, labelling the first birthday as the man's and the second as
 * the woman's. The base activity's two people lists are filled from the male and female filters in
 * that order. startMatch passes both birthdays to LoveMatchResult.
 */
package com.Fendavel.UI.stars.lovematch;

import android.os.Bundle;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMatchActivity;
import com.Fendavel.constant.people.PeopleFilter;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class LoveMatch extends BaseMatchActivity {

    public LoveMatch() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        birthdayLabel.setText(R.string.astro_male_birthday);
        secondBirthdayLabel.setText(R.string.astro_female_birthday);
    }

    /**
     * Picks the list by sex. An empty list triggers the given hint toast but is still returned
     * unchanged.
     */
    private List<PeopleInfo> loadPeopleList(boolean isMale, int hint) {
        List<PeopleInfo> users;
        if (isMale) {
            users = PeopleFilter.MALE.getPeopleList();
        } else {
            users = PeopleFilter.FEMALE.getPeopleList();
        }
        if (users.size() == 0) {
            CommonUtils.showToastById(this, hint);
        }
        return users;
    }

    @Override
    protected void startMatch(SimpleDate firstBirthday, SimpleDate secondBirthday) {
        LoveMatchResult.launch(this, firstBirthday, secondBirthday);
    }

    @Override
    protected List<PeopleInfo> getPeopleList() {
        // The first list is male and the second female, matching the labels set in onCreate.
        return loadPeopleList(true, R.string.astro_stars_no_male);
    }

    @Override
    protected List<PeopleInfo> getSecondPeopleList() {
        return loadPeopleList(false, R.string.astro_stars_no_female);
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_love_match;
    }
}
