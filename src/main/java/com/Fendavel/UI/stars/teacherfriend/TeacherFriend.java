/*
 * Birthday-entry screen for one person. It reuses the shared stars input screen, hides the second
 * input row and its divider, and on start opens the result screen only once a birthday other than
 * the hint has been picked.
 */
package com.Fendavel.UI.stars.teacherfriend;

import android.os.Bundle;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseStarsActivity;
import com.Fendavel.util.CommonUtils;

public class TeacherFriend extends BaseStarsActivity {
    @Override
    protected void onStartClick() {
        // the hint text is still shown while no birthday has been chosen
        if (!getString(getHintResId()).equals(birthdayContent.getText().toString().trim())) {
            // Passes the base screen's user on; the result launcher stores it under the
            // "extra_user" extra.
            TeacherFriendResult.launch(this, user);
        } else {
            CommonUtils.showToastById(this, R.string.astro_birthday_invalid);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_good_teacher_friend;
    }

    @Override
    protected int getHintResId() {
        return R.string.astro_choose_birthday;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one birthday is asked for here, so the second input row and its divider are removed
        // from the layout.
        findViewById(R.id.ll_other_container).setVisibility(View.GONE);
        findViewById(R.id.view_divider_first).setVisibility(View.GONE);
        birthdayLabel.setText(R.string.astro_birthday);
        startButton.setText(R.string.stars_fortune_start);
    }
}
