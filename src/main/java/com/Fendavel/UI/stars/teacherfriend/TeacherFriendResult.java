/*
 * Result screen for the one-birthday reading. It is launched with the person as a serializable
 * extra and builds a yearly fortune for that person as its account data. The title names that
 * person as "you" or by short name.
 */
package com.Fendavel.UI.stars.teacherfriend;

import android.content.Context;
import android.os.Bundle;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune3.YearlyFortune;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMonthResult;
import com.Fendavel.util.ActivityStack;

import java.io.Serializable;

public class TeacherFriendResult extends BaseMonthResult {
    public static void launch(Context context, PeopleInfo user) {
        Bundle extras = new Bundle();
        extras.putSerializable("extra_user", user);

        // The screen is started for a result with request code 133, the same code the who-earns
        // result launcher passes.
        ActivityStack.startActivityForResultWithExtrasFromContext(context, TeacherFriendResult.class, 133, extras);
    }

    @Override
    protected Serializable initAccount() {
        return buildFriendData();
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_good_teacher_friend;
    }

    @Override
    protected String getResultTitle() {
        // usingCurrentUser picks the title's format argument: the localized "you" string, or the
        // person's short name.
        return getResources().getString(R.string.astro_teacher_friend_birthday, usingCurrentUser ? getString(R.string.astro_you) : people.getSimpleName());
    }

    @Override
    protected int getSubjectName() {
        return 73005;
    }

    protected YearlyFortune buildFriendData() {
        return YearlyFortune.getData(people);
    }
}
