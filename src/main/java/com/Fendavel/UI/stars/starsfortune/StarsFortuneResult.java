/*
 * Shows one person's fortune. setupContent inflates the result layout and caches its seven text
 * views. onDataLoaded then hands the PersonalFortune from initAccount to bindResult, which fills
 * those views and builds a share card. createShareContent returns that card. On failure,
 * showMessage writes the same message into every view.
 */
package com.Fendavel.UI.stars.starsfortune;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune3.PersonalFortune;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.UserInfoView;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.stars.StarsFortuneCard;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CalendarUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class StarsFortuneResult extends FunctionActivity {

    private TextView peopleStars;
    private TextView starsMeaning;
    private TextView characterAnalysis;
    private TextView moneyAnalysis;
    private TextView careerAnalysis;
    private TextView healthAnalysis;
    private TextView marriageAnalysis;

    public StarsFortuneResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context from, PeopleInfo user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_user", user);
        ActivityStack.startActivityForResultWithExtrasFromContext(from, StarsFortuneResult.class,
                133, bundle);
    }

    /**
     * All seven views get the same text, so setupContent must already have assigned them.
     */
    @Override
    protected void showMessage(int resultCorrectResId) {
        peopleStars.setText(resultCorrectResId);
        starsMeaning.setText(resultCorrectResId);
        characterAnalysis.setText(resultCorrectResId);
        moneyAnalysis.setText(resultCorrectResId);
        careerAnalysis.setText(resultCorrectResId);
        healthAnalysis.setText(resultCorrectResId);
        marriageAnalysis.setText(resultCorrectResId);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        // Passing the container as root attaches the inflated layout to it. The returned view is
        // therefore the container, and the lookups below search inside it.
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.stars_fortune_result, container);

        peopleStars = (TextView) rootView.findViewById(R.id.tv_people_stars);
        starsMeaning = (TextView) rootView.findViewById(R.id.tv_stars_meaning);
        characterAnalysis = (TextView) rootView.findViewById(R.id.tv_character_analysis);
        moneyAnalysis = (TextView) rootView.findViewById(R.id.tv_money_analysis);
        careerAnalysis = (TextView) rootView.findViewById(R.id.tv_career_analysis);
        healthAnalysis = (TextView) rootView.findViewById(R.id.tv_health_analysis);
        marriageAnalysis = (TextView) rootView.findViewById(R.id.tv_marriage_analysis);
        // Looked up on the activity rather than on the inflated layout, so this view may sit
        // outside the container.
        UserInfoView tvUser = (UserInfoView) findViewById(R.id.tvUser);
        tvUser.initPeopleInfo(people);
    }

    protected void bindResult(PersonalFortune data) {
        String info = data.getDesc();
        // The star value gets a suffix string appended. The same text is shown here and reused in
        // the share card.
        String stars = data.getStar() + getString(R.string.astro_stars_word);
        peopleStars.setText(stars);
        starsMeaning.setText(info);
        characterAnalysis.setText(data.getCharacter());
        moneyAnalysis.setText(data.getMoney());
        careerAnalysis.setText(data.getCareer());
        healthAnalysis.setText(data.getHealth());
        marriageAnalysis.setText(data.getMarriage());

        String lunar = CalendarUtil.getLunarTextOfPerson(people, false);
        // Builds a numeric birthday with a unit word after each part. For year 1990, month 5 and
        // day 3 it reads 1990, the year word, 5, the month word, 3, the day word.
        String birthday = people.iYear + getString(R.string.astro_common_year) + people.iMonth +
                getString(R.string.astro_common_month) + people.iDay + getString(R.string.astro_common_day);
        // The share card is built only here, so createShareContent returns null until a result has
        // been bound.
        shareData = new StarsFortuneCard(people.getSimpleName(), people.getSex(), birthday, lunar, stars, data.getMoney());
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_fortune;
    }

    @Override
    protected Serializable initAccount() {
        return loadResultData();
    }

    @Override
    protected void onDataLoaded(Serializable result) {
        // The cast assumes the result is the PersonalFortune that initAccount returns through
        // loadResultData.
        bindResult((PersonalFortune) result);
    }

    protected PersonalFortune loadResultData() {
        return PersonalFortune.getData(people);
    }

    private StarsFortuneCard shareData;

    @Nullable
    @Override
    public ShareContent createShareContent() {
        return shareData;
    }
}
