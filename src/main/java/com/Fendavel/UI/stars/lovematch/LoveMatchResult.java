/*
 * Shows the love-match result for a man's and a woman's birthday. launch passes only the two
 * dates, and loadResultData queries MarriageMatch with them. bindResult writes the man's and
 * woman's analysis and looks up a result icon by a key built from the two returned values.
 */
package com.Fendavel.UI.stars.lovematch;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.Fendavel.Entity.fortune3.MarriageMatch;
import com.Fendavel.Entity.fortune3.MatchDetail;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMatchWithAnalysisResult;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class LoveMatchResult extends BaseMatchWithAnalysisResult {
    public LoveMatchResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void launch(Context from, SimpleDate date, SimpleDate secondDate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("first_birthday", date);
        bundle.putSerializable("second_birthday", secondDate);
        ActivityStack.startActivityForResultWithExtrasFromContext(from, LoveMatchResult.class,
                133, bundle);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        super.setupContent(container);

        // The titles follow the man-first order used by getFirstPersonLabel and by bindResult's
        // first content.
        analysisSecondTitle.setText(R.string.astro_woman);
        analysisFirstTitle.setText(R.string.astro_man);
    }

    protected void bindResult(MarriageMatch data) {
        analysisFirstContent.setText(data.getManMarriage());
        analysisSecondContent.setText(data.getWomanMarriage());
        // The two values are joined as text, so the key depends on their order: for values a and b
        // the key is "ab", not "ba".
        String key = data.getWols() + data.getTals();
        int resId = starsResolver.getIconId(key, IconPrefix.STARS_LOVE_MATCH);
        // A result of 0 means the resolver has no icon for this key under the love-match prefix,
        // so a failure message replaces the image.
        if (resId == 0) {
            showMessage(R.string.astro_common_querying_fail);
        } else {
            resultImage.setImageResource(resId);
        }
    }

    @Override
    protected Serializable initAccount() {
        return loadResultData();
    }

    @Override
    protected void bindAnalysis(MatchDetail detail) {
        // The cast assumes the detail is the MarriageMatch returned by loadResultData.
        bindResult((MarriageMatch) detail);
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_love_match;
    }

    @Override
    protected int getFirstPersonLabel() {
        return R.string.astro_man;
    }

    @Override
    protected int getSecondPersonLabel() {
        return R.string.astro_woman;
    }

    @Override
    protected int getShareTitle() {
        return 73003;
    }

    protected MarriageMatch loadResultData() {
        return MarriageMatch.getData(firstBirthday, secondBirthday);
    }
}
