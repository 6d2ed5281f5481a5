/*
 * Shows the result of a two-person pairing. initData2 restores both birthdays from saved state or
 * intent extras and obtains the icon mapper. setupContent inflates the layout and binds every
 * view. onDataLoaded maps each star name to an icon, fills the texts, lets the subclass bind its
 * analysis, and builds the share card from the text it just displayed. showMessage is the failure
 * path: it puts one message into every result text. A "test again" button returns RESULT_OK to the
 * caller.
 */
package com.Fendavel.UI.stars;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.Entity.fortune3.MatchDetail;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.stars.StarsMatchCard;
import com.nd.sdp.imapp.fix.Hack;

//配对结果Activity
public abstract class BaseMatchResult<T extends MatchDetail> extends FunctionActivity<T> {
    /**
     * Saved-state values take precedence over intent extras. initData2 only reads the extras when
     * either birthday is still null.
     */
    @SavedState
    protected SimpleDate firstBirthday;
    @SavedState
    protected SimpleDate secondBirthday;
    /**
     * Set in initData2. onDataLoaded dereferences it, so it must be assigned before data arrives.
     */
    protected IconMapper starsResolver;
    protected ImageView resultImage;
    private TextView firstStarText;
    private TextView secondStarText;
    private TextView matchTitleText;
    private TextView matchSimpleText;
    private TextView matchContentText;
    private TextView firstBirthdayText;
    private TextView secondBirthdayText;
    private ImageView firstStarImage;
    private ImageView secondStarImage;
    /**
     * Stays null until a load succeeds, so createShareContent returns null before then or after an
     * icon lookup fails.
     */
    private StarsMatchCard shareContent;

    public BaseMatchResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Concatenates the numbers with localized suffixes and no zero padding. For example, 1990/5/3
     * gives "1990", the year suffix, "5", the month suffix, "3", the day suffix. A null date
     * yields an empty string.
     */
    private String getDate(SimpleDate date) {
        if (date != null) {
            return date.getYear() + getString(R.string.astro_common_year) +
                    date.getMonth() + getString(R.string.astro_common_month) +
                    date.getDay() + getString(R.string.astro_common_day);
        } else {
            return "";
        }
    }

    /**
     * Replaces both star icons with a placeholder and writes the same message into every star and
     * match text. The birthday texts and resultImage are left unchanged.
     */
    @Override
    protected void showMessage(int resId) {
        firstStarImage.setImageResource(R.drawable.stars_icon_ji);
        secondStarImage.setImageResource(R.drawable.stars_icon_ji);
        firstStarText.setText(resId);
        secondStarText.setText(resId);
        matchTitleText.setText(resId);
        matchSimpleText.setText(resId);
        matchContentText.setText(resId);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        View root = LayoutInflater.from(this).inflate(R.layout.astro_activity_stars_common_match_result, container);
        TextView firstPeople = (TextView) root.findViewById(R.id.tv_person_first);
        TextView secondPeople = (TextView) root.findViewById(R.id.tv_person_second);
        firstStarText = (TextView) root.findViewById(R.id.tv_first_star);
        secondStarText = (TextView) root.findViewById(R.id.tv_second_star);
        matchTitleText = (TextView) root.findViewById(R.id.tv_match_title);
        matchSimpleText = (TextView) root.findViewById(R.id.tv_match_simple);
        matchContentText = (TextView) root.findViewById(R.id.tv_match_content);
        firstBirthdayText = (TextView) root.findViewById(R.id.tv_birthday_first);
        secondBirthdayText = (TextView) root.findViewById(R.id.tv_birthday_second);
        firstStarImage = (ImageView) root.findViewById(R.id.iv_first_star);
        secondStarImage = (ImageView) root.findViewById(R.id.iv_second_star);
        resultImage = (ImageView) root.findViewById(R.id.iv_stars_result);
        firstPeople.setText(getFirstPersonLabel());
        secondPeople.setText(getSecondPersonLabel());
        // Looked up on the whole activity rather than on root. The RESULT_OK it sends matches the
        // result that makes BaseStarsActivity clear its inputs when the request code is 133.
        findViewById(R.id.tv_test_again).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    protected abstract int getFirstPersonLabel();

    protected abstract int getSecondPersonLabel();

    /**
     * Every star name is shown with the same localized suffix appended. For example, name "X" is
     * displayed as "X" followed by that suffix.
     */
    @Override
    protected void onDataLoaded(T data) {
        String des = getResources().getString(R.string.astro_stars_word);
        String firstStarName = data.getFirstStar();
        String secondStarName = data.getSecondStar();
        int firstResourceId = starsResolver.getIconId(firstStarName, IconPrefix.STARS_COMMON);
        int secondResourceId = starsResolver.getIconId(secondStarName, IconPrefix.STARS_COMMON);
        // A resource id of 0 for either star is treated as an unknown star. In that case the whole
        // result is replaced by the failure message, and no share card is built.
        if (firstResourceId == 0 || secondResourceId == 0) {
            showMessage(R.string.astro_common_querying_fail);
        } else {
            firstStarImage.setImageResource(firstResourceId);
            secondStarImage.setImageResource(secondResourceId);
            firstStarText.setText(firstStarName + des);
            secondStarText.setText(secondStarName + des);
            matchTitleText.setText(data.getMatchTitle());
            matchSimpleText.setText(data.getMatchSimple());
            matchContentText.setText(data.getDetail());
            firstBirthdayText.setText(getDate(firstBirthday));
            secondBirthdayText.setText(getDate(secondBirthday));
            bindAnalysis(data);
            // Built from the TextViews' current text rather than from data, so the card carries
            // the suffixed star names exactly as displayed.
            shareContent = new StarsMatchCard(getTitleRes(), getShareTitle(),
                    firstStarText.getText().toString(),
                    secondStarText.getText().toString(),
                    matchTitleText.getText().toString(),
                    matchSimpleText.getText().toString(),
                    matchContentText.getText().toString());
            // The share card's two person labels reuse the same string resources as the on-screen
            // labels.
            shareContent.setYouStr(getString(getFirstPersonLabel()));
            shareContent.setTaStr(getString(getSecondPersonLabel()));
        }
    }

    protected abstract int getShareTitle();

    protected abstract void bindAnalysis(T data);

    @Override
    protected void initData2() {
        super.initData2();
        Intent intent = getIntent();
        if ((firstBirthday == null || secondBirthday == null) && intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            firstBirthday = (SimpleDate) extras.getSerializable("first_birthday");
            secondBirthday = (SimpleDate) extras.getSerializable("second_birthday");
        }
        // If both sources leave a birthday missing, the activity finishes, because there is
        // nothing to display.
        if (firstBirthday == null || secondBirthday == null) {
            finish();
        }
        starsResolver = IconMapper.getInstance();
    }

    @Override
    protected ShareContent createShareContent() {
        return shareContent;
    }
}
