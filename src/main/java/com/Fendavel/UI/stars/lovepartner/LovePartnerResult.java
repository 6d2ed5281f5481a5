/*
 * Shows a monthly fortune for one person, passed in under the extra_user key. initAccount loads
 * MonthlyFortune data for that person, and the title names either the current user or that person.
 */
package com.Fendavel.UI.stars.lovepartner;

import android.content.Context;
import android.os.Bundle;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune3.MonthlyFortune;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMonthResult;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class LovePartnerResult extends BaseMonthResult {

    public LovePartnerResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context from, PeopleInfo user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_user", user);
        ActivityStack.startActivityForResultWithExtrasFromContext(from, LovePartnerResult.class,
                133, bundle);
    }

    @Override
    protected Serializable initAccount() {
        return loadResultData();
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_love_partner;
    }

    @Override
    protected String getResultTitle() {
        // When usingCurrentUser is set, the title uses the "you" label; otherwise it inserts the
        // person's short name into the same format string.
        return getResources().getString(R.string.astro_love_partner_birthday
                , usingCurrentUser ? getString(R.string.astro_you) : people.getSimpleName());
    }

    @Override
    protected int getSubjectName() {
        return 73006;
    }

    protected MonthlyFortune loadResultData() {
        // The query takes a single person rather than a pair of dates as its only input.
        return MonthlyFortune.getData(people);
    }
}
