/*
 * Two-birthday entry screen. The shared match screen collects both dates and calls startMatch,
 * which forwards them unchanged to the who-earns result screen; onCreate only relabels the two
 * inputs.
 */
package com.Fendavel.UI.stars.whoearn;

import android.os.Bundle;

import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMatchActivity;
import com.Fendavel.modules.data.localRequest.SimpleDate;

public class WhoEarn extends BaseMatchActivity {

    @Override
    protected void startMatch(SimpleDate myBirthday, SimpleDate taBirthday) {
        WhoEarnResult.launch(this, myBirthday, taBirthday);
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_who_earn;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        birthdayLabel.setText(R.string.astro_your_birthday);
        secondBirthdayLabel.setText(R.string.astro_ta_birthday);
    }
}
