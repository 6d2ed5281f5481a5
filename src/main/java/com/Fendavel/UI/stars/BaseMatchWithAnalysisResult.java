/*
 * Adds a two-part analysis section on top of BaseMatchResult. setupContent first lets the parent
 * inflate its layout, then finds the four analysis views. showMessage extends the parent's failure
 * text to the two analysis contents. Subclasses fill these views in bindAnalysis.
 */
package com.Fendavel.UI.stars;

import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.fortune3.MatchDetail;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

//配对结果及其分析情况的Activity
public abstract class BaseMatchWithAnalysisResult<T extends MatchDetail> extends BaseMatchResult<T> {
    protected TextView analysisFirstTitle;
    protected TextView analysisSecondTitle;
    protected TextView analysisFirstContent;
    protected TextView analysisSecondContent;

    public BaseMatchWithAnalysisResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void showMessage(int resId) {
        // Only the content views get the message. The two analysis titles keep whatever text they
        // already had.
        super.showMessage(resId);
        analysisFirstContent.setText(resId);
        analysisSecondContent.setText(resId);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        super.setupContent(container);
        // Searches container, which by now holds the layout that super.setupContent inflated into
        // it.
        analysisFirstTitle = (TextView) container.findViewById(R.id.tv_analysis_first_title);
        analysisSecondTitle = (TextView) container.findViewById(R.id.tv_analysis_second_title);
        analysisFirstContent = (TextView) container.findViewById(R.id.tv_analysis_first_content);
        analysisSecondContent = (TextView) container.findViewById(R.id.tv_analysis_second_content);
    }
}
