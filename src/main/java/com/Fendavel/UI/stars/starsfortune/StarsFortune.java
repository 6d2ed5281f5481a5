/*
 * Single-person fortune input screen. onCreate hides the second person's row and relabels the
 * field and the start button. It also makes a tap on the birthday field call initAccount. Pressing
 * start opens StarsFortuneResult for the chosen user, or shows a toast when none is set.
 */
package com.Fendavel.UI.stars.starsfortune;

import android.os.Bundle;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseStarsActivity;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class StarsFortune extends BaseStarsActivity {

    public StarsFortune() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadPeopleList();
    }

    private void loadPeopleList() {
        findViewById(R.id.ll_other_container).setVisibility(View.GONE);
        findViewById(R.id.view_divider_first).setVisibility(View.GONE);
        birthdayLabel.setText(R.string.astro_people);
        startButton.setText(R.string.stars_fortune_start);
        // This listener replaces any click listener previously set on the field and routes taps to
        // initAccount.
        birthdayContent.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                StarsFortune.this.initAccount();
            }
        });
    }

    @Override
    protected void onStartClick() {
        // A null user means no person has been chosen, so the result screen is not opened.
        if (user != null) {
            StarsFortuneResult.launch(this, user);
        } else {
            CommonUtils.showToastById(this, R.string.astro_stars_no_user);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_fortune;
    }

    @Override
    protected int getHintResId() {
        return R.string.stars_choose;
    }
}
