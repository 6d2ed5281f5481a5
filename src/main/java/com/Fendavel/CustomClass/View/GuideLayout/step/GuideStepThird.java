/*
 * Third guide step: inflates its own layout and advances the guide when the iv_next view is
 * clicked.
 */
package com.Fendavel.CustomClass.View.GuideLayout.step;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class GuideStepThird extends GuideStep {

    public GuideStepThird() {
        super(R.layout.astro_use_guide_step_third, R.id.iv_next);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
