/*
 * Turns the two birthday fields inherited from BaseStarsActivity into a pairing request. onCreate
 * resets both fields and the start button label. A start click parses both field texts into
 * SimpleDate values and passes them to the subclass's startMatch. If either text does not parse,
 * so that createInstance returns null, a toast is shown and startMatch is not called.
 */
package com.Fendavel.UI.stars;

import android.os.Bundle;

import com.Fendavel.UI.R;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

//配对Activity
public abstract class BaseMatchActivity extends BaseStarsActivity {
    public BaseMatchActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onStartClick() {
        SimpleDate firstBirthDay = SimpleDate.createInstance(birthdayContent.getText().toString().trim());
        SimpleDate secondBirthDay = SimpleDate.createInstance(secondBirthdayContent.getText().toString().trim());
        if (firstBirthDay == null || secondBirthDay == null) {
            CommonUtils.showToastById(this, R.string.astro_birthday_invalid);
        } else {
            startMatch(firstBirthDay, secondBirthDay);
        }
    }

    /**
     * Receives two non-null dates, because onStartClick only calls this after both parses succeed.
     */
    protected abstract void startMatch(SimpleDate fistBirthday, SimpleDate secondBirthday);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        birthdayContent.setText(R.string.astro_choose_solar_birthday);
        secondBirthdayContent.setText(R.string.astro_choose_solar_birthday);
        startButton.setText(R.string.match_start);
    }
}
