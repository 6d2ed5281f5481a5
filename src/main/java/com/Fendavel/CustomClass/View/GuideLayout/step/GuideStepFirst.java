/*
 * Opening guide step: inflates its own layout with iv_next advancing the guide, then adds a skip
 * view that hides the whole guide when clicked.
 */
package com.Fendavel.CustomClass.View.GuideLayout.step;

import android.view.View;

import com.Fendavel.CustomClass.View.GuideLayout.layout.GuideLayout;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class GuideStepFirst extends GuideStep {

    public GuideStepFirst() {
        super(R.layout.astro_use_guide_step_first, R.id.iv_next);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void show(final GuideLayout layout) {
        super.show(layout);

        // The inflated layout must contain iv_skip, since the found view is dereferenced directly.
        View view = layout.findViewById(R.id.iv_skip);
        view.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                layout.hide();
            }
        });
    }
}
