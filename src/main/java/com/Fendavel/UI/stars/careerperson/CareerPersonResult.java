/*
 * Shows the career-match result for two birthdays and a relationship type. launch packs both dates
 * and the relationship into extras. initData2 recovers the relationship, and loadResultData
 * queries CareerMatch with its number. bindResult then fills the two analysis texts and picks an
 * image from the relationship and the two returned values.
 */
package com.Fendavel.UI.stars.careerperson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.Fendavel.Entity.fortune3.CareerMatch;
import com.Fendavel.Entity.fortune3.MatchDetail;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMatchWithAnalysisResult;
import com.Fendavel.constant.relationship.Relationship;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class CareerPersonResult extends BaseMatchWithAnalysisResult {

    private static final String KEY_RELATED_TYPE = "related_type";

    /**
     * Restored through the saved-state annotation, so initData2 reads the intent extra only when
     * no restored value exists.
     */
    @SavedState
    private Relationship relatedType;

    public CareerPersonResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Uses the same birthday keys as LoveMatchResult.launch, plus KEY_RELATED_TYPE for the
     * relationship.
     */
    public static void launch(Context from, SimpleDate date, SimpleDate secondDate, Relationship type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("first_birthday", date);
        bundle.putSerializable("second_birthday", secondDate);
        bundle.putSerializable(KEY_RELATED_TYPE, type);
        ActivityStack.startActivityForResultWithExtrasFromContext(from, CareerPersonResult.class,
                133, bundle);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        super.setupContent(container);

        analysisFirstTitle.setText(R.string.astro_career_your);
        analysisSecondTitle.setText(R.string.astro_career_ta);
    }

    protected void bindResult(CareerMatch data) {
        analysisFirstContent.setText(data.getWoCareer());
        analysisSecondContent.setText(data.getTaCareer());
        // The drawable is chosen by the relationship type itself rather than by an icon resolver.
        // A result of 0 means no image matches, so a failure message is shown instead.
        int resId = relatedType.getDrawable(data.getWols(), data.getTals());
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
        // The cast assumes the detail is a CareerMatch, which is what loadResultData returns.
        bindResult((CareerMatch)detail);
    }

    @Override
    protected void initData2() {
        super.initData2();
        Intent intent = getIntent();
        if(relatedType == null && intent != null && intent.getExtras() != null) {
            relatedType = (Relationship) intent.getExtras().getSerializable(KEY_RELATED_TYPE);
        }
        // Both loadResultData and bindResult dereference relatedType, so a screen with no
        // relationship is closed.
        if (relatedType == null) {
            finish();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_career_person;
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
        return 73002;
    }

    protected CareerMatch loadResultData() {
        // relatedType.getNum() assumes initData2 has already set the relationship.
        return CareerMatch.getData(firstBirthday, secondBirthday, relatedType.getNum());
    }
}
