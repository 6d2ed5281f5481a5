/*
 * Result screen for a two-birthday match. Both dates arrive as serializable extras, and a match
 * summary is built from them as the account data. The decoding section is hidden, and a single
 * image is chosen from the summary's two fields.
 */
package com.Fendavel.UI.stars.whoearn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.Entity.fortune3.MatchDetail;
import com.Fendavel.Entity.fortune3.MatchSummary;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMatchResult;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.util.ActivityStack;

import java.io.Serializable;

public class WhoEarnResult extends BaseMatchResult {
    public static void launch(Context context, SimpleDate myBirthday, SimpleDate yourBirthday) {
        Bundle extras = new Bundle();
        extras.putSerializable("first_birthday", myBirthday);
        extras.putSerializable("second_birthday", yourBirthday);

        ActivityStack.startActivityForResultWithExtrasFromContext(context, WhoEarnResult.class, 133, extras);
    }

    @Override
    protected void setupContent(ViewGroup group) {
        super.setupContent(group);
        findViewById(R.id.decode_group).setVisibility(View.GONE);
    }

    protected void showResult(MatchSummary analysis) {
        // The icon name is the two summary strings joined and looked up under the who-earns
        // prefix; for example, "ab" and "cd" look up "abcd".
        String iconName = analysis.getTals() + analysis.getWols();
        int resourceId = starsResolver.getIconId(iconName, IconPrefix.STARS_WHO_EARN);
        // A zero id means no icon matched that name, so a failure message is shown instead of
        // setting resource 0 on the image.
        if (resourceId == 0) {
            showMessage(R.string.astro_common_querying_fail);
        } else {
            resultImage.setImageResource(resourceId);
        }
    }

    @Override
    protected Serializable initAccount() {
        return buildMatchData();
    }

    @Override
    protected void bindAnalysis(MatchDetail match) {
        // The cast holds because initAccount returns buildMatchData's MatchSummary as the match
        // data.
        showResult((MatchSummary) match);
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_who_earn;
    }

    @Override
    protected int getFirstPersonLabel() {
        return R.string.astro_you;
    }

    @Override
    protected int getSecondPersonLabel() {
        return R.string.astro_ta;
    }

    @Override
    protected int getShareTitle() {
        return 73004;
    }

    protected MatchSummary buildMatchData() {
        return MatchSummary.getData(firstBirthday, secondBirthday);
    }
}
