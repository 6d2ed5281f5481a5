/*
 * Defines the two year-fortune popup entries, each supplying its icon, its label and a click
 * action that replaces the current activity with its target screen. The action closes the calling
 * activity, launches the target with it as context, and then tells YearFortuneNavigator which
 * screen was jumped to.
 */
package com.Fendavel.fortune.popup;

import android.app.Activity;

import com.Fendavel.UI.R;
import com.Fendavel.UI.yearFortune.YearFortuneActivity;
import com.Fendavel.UI.yearFortune.YearFortuneNavigator;
import com.Fendavel.UI.yearFortune.YearTimeFortuneActivity;
import com.nd.sdp.imapp.fix.Hack;

public enum PopupType implements PopupItem {
    TYPE_WUXING {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int getFunctionDesc() {
            return R.string.astro_year_fortune_pop_wuxing;
        }

        @Override
        public int getFunctionIcon() {
            return R.drawable.astro_year_fortune_pop_wuxing;
        }

        @Override
        public void onClickAction(Activity activity) {
            // finish() only schedules the activity to close, so it is still usable as the launch
            // context on the next line.
            activity.finish();
            YearFortuneActivity.launch(activity);
            YearFortuneNavigator.setJumpToYearFortune();
        }
    },
    TYPE_TIME {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int getFunctionDesc() {
            return R.string.astro_year_fortune_pop_time;
        }

        @Override
        public int getFunctionIcon() {
            return R.drawable.astro_year_fortune_pop_time;
        }

        @Override
        public void onClickAction(Activity activity ) {
            activity.finish();
            YearTimeFortuneActivity.launch(activity);
            YearFortuneNavigator.setJumpToYearTime();
        }
    };

    PopupType() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
