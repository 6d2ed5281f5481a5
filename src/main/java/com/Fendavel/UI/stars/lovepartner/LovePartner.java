/*
 * Single-birthday input screen. onCreate hides the second person's row and its divider, then
 * relabels the start button and the birthday field. onStartClick refuses to proceed while the
 * birthday field still shows the hint text; otherwise it opens LovePartnerResult for the current
 * user.
 */
package com.Fendavel.UI.stars.lovepartner;

import android.os.Bundle;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseStarsActivity;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class LovePartner extends BaseStarsActivity {

    public LovePartner() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.ll_other_container).setVisibility(View.GONE);
        findViewById(R.id.view_divider_first).setVisibility(View.GONE);
        startButton.setText(R.string.stars_fortune_start);
        birthdayLabel.setText(R.string.astro_birthday);
    }

    @Override
    protected void onStartClick() {
        // Text equal to the hint means no birthday has been chosen yet.
        if (getString(getHintResId()).equals(birthdayContent.getText().toString().trim())) {
            CommonUtils.showToastById(this, R.string.astro_birthday_invalid);
            return;
        }

        LovePartnerResult.launch(this, user);
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_love_partner;
    }
}
