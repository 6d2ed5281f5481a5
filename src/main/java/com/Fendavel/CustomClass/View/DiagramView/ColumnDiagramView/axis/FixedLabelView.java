/*
 * Draws axis labels in columns of one fixed width, 30 dp unless setWidth changes it, whatever
 * width the caller offers.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.axis;

import android.content.Context;

import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class FixedLabelView extends LabelView {

    public FixedLabelView(Context context, List<String> labels) {
        super(context, labels);
        width = CommonUtils.dpToPx(context, 30f);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * maxWidth and size are ignored, so enough labels run past maxWidth; a new setWidth value
     * applies from the next draw.
     */
    @Override
    protected float columnWidth(float maxWidth, int size) {
        return width;
    }

    private float width;

    public void setWidth(float width) {
        this.width = width;
    }

}
