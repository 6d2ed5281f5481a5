/*
 * Final guide step: inflates its layout with iv_complete advancing the guide, then moves a
 * reference view so it lines up with the first overlay's vertical position.
 */
package com.Fendavel.CustomClass.View.GuideLayout.step;

import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.View.GuideLayout.layout.GuideLayout;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class GuideStepFourth extends GuideStep {

    public GuideStepFourth() {
        super(R.layout.astro_use_guide_step_forth, R.id.iv_complete);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void show(GuideLayout layout) {
        super.show(layout);

        // At least one overlay must have been added beforehand. Example: location[1] 600, status
        // bar 75 and a space of 30 give a top margin of 495.
        int[] location = items.get(0).getLocation();
        if(location != null) {
            View view = layout.findViewById(R.id.view_refer);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if(lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) (location[1]  - CommonUtils.getStatusBarHeight()
                        - CommonUtils.getDimensionOffset(layout.getContext(), R.dimen.astro_maximum_space));
            }
        }
    }
}
