/*
 * Inflates a layout resource into a GuideLayout, makes one of its views advance the guide when
 * clicked, and passes the overlays gathered by addItem to the layout as focus items. prepare calls
 * release on each gathered overlay.
 */
package com.Fendavel.CustomClass.View.GuideLayout.step;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.Fendavel.CustomClass.View.GuideLayout.guide.GuideOverlay;
import com.Fendavel.CustomClass.View.GuideLayout.layout.GuideLayout;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class GuideStep implements Step {
    private int layoutId;
    private int viewId;
    /**
     * Created on the first addItem call, so it stays null for a step without overlays; show and
     * prepare both check for that.
     */
    protected List<GuideOverlay> items;

    public GuideStep(int layoutId, int viewId) {
        this.layoutId = layoutId;
        this.viewId = viewId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns this so calls can be chained; the same overlay can be added more than once.
     */
    public GuideStep addItem(GuideOverlay overlay) {
        if(items == null) {
            items = new ArrayList<>();
        }

        items.add(overlay);
        return this;
    }

    @Override
    public void prepare() {
        if(items != null) {
            for (GuideOverlay overlay : items) {
                overlay.release();
            }
        }
    }

    @Override
    public void show(final GuideLayout layout) {
        // Non-positive ids skip inflation entirely, so no view, click handler or focus items are
        // added for this step.
        if(layoutId <= 0 || viewId <= 0) {
            Log.w("GuideStep", "the step resource id is invalid!");
            return;
        }

        LayoutInflater.from(layout.getContext()).inflate(layoutId, layout);


        View view = layout.findViewById(viewId);
        if(view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    layout.showNextStep();
                }
            });
        }

        if(items != null) {
           layout.addFocusItems(items);
        }
    }
}
