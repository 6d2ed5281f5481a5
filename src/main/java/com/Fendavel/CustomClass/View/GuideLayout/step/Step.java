/*
 * Contract for one guide step, rendered into a GuideLayout by show.
 */
package com.Fendavel.CustomClass.View.GuideLayout.step;

import com.Fendavel.CustomClass.View.GuideLayout.layout.GuideLayout;

public interface Step {
    void show(GuideLayout layout);
    void prepare();
}
