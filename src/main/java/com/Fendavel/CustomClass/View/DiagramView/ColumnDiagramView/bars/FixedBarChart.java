/*
 * Draws a bar chart with columns of a fixed width, 30 dp unless setWidth changes it, so the bars'
 * span grows with the value count.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars;

import android.content.Context;
import android.support.annotation.NonNull;

import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class FixedBarChart extends BarChart {

    public FixedBarChart(Context context, @NonNull List<Integer> values, int maxValue, int gridCount) {
        super(context, values, maxValue, gridCount);
        width = CommonUtils.dpToPx(context, 30f);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * maxWidth is ignored: 10 values at 30 dp span 300 dp however wide the area is, and
     * getMinValue reports that span after draw.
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
